/*
 * Suspension state for WidgetRepository.loadWidget, with fields for the title, url, layout and
 * data source type across a suspension; resuming stores the result, sets the top bit of labelBits
 * and re-enters loadWidget through owner.
 */
package continuation;

import com.ixsafen.blazesdk.data_source.BlazeDataSourceType;
import com.ixsafen.blazesdk.style.widgets.MelneNexLayout;

import kotlin.coroutines.Continuation;

public final class LoadWidgetContinuation extends Continuation {
    public WidgetRepository repository;
    public int labelBits;
    public final WidgetRepository owner;
    public Object result;
    public String title;
    public String url;
    public MelneNexLayout widgetLayout;
    public BlazeDataSourceType dataSourceType;

    public LoadWidgetContinuation(WidgetRepository owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.labelBits |= Integer.MIN_VALUE;
        // All four arguments go in as null on this path; this continuation is the only thing
        // passed back.
        return this.owner.loadWidget(null, null, null, null, this);
    }
}
