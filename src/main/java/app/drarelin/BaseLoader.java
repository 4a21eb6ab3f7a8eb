package app.drarelin;

import app.nam.BaseData;
import app.nam.NamWidgetEntity;

import kotlin.coroutines.Continuation;

import java.util.List;

/**
 * Subclasses may cast the state given to load back to the type their own createData builds.
 */
public abstract class BaseLoader {
    public abstract BaseData createData(NamWidgetEntity namWidgetEntity);

    public abstract Object load(BaseData baseData, List list, Continuation<? super Object> continuation);
}
