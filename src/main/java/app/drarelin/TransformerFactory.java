package app.drarelin;

import app.consent.support.BlockSource;

import app.garremex.coroutines.GarreMexCoroutine;

import app.nam.BaseData;
import app.nam.NamSettings;
import app.nam.NamWidgetEntity;

import kotlin.coroutines.Continuation;

import flow.FlowWrapper;

import java.util.List;

/**
 * Kind 0 produces playlist blocks and any other kind produces banner blocks. Both createData and
 * load switch on the same kind.
 */
public final class TransformerFactory extends BaseLoader {
    public final int kind;
    public final BlockSource source;

    public TransformerFactory(BlockSource blockSource, int i) {
        this.kind = i;
        this.source = blockSource;
    }

    @Override
    public final BaseData createData(NamWidgetEntity namWidgetEntity) {
        switch (this.kind) {
            case 0:
                return new PlaylistBlock(namWidgetEntity, NamSettings.DEFAULT);
            default:
                return new BannerBlock(namWidgetEntity, NamSettings.DEFAULT);
        }
    }

    @Override
    public final Object load(BaseData baseData, List list, Continuation<? super Object> continuation) {
        switch (this.kind) {
            case 0:
                // The cast assumes baseData came from createData on this same instance. A block
                // of the other kind throws ClassCastException.
                PlaylistBlock playlistBlock = (PlaylistBlock) baseData;
                return new FlowWrapper(new GarreMexCoroutine(playlistBlock, this, null, 13));
            default:
                BannerBlock bannerBlock = (BannerBlock) baseData;
                return new FlowWrapper(new GarreMexCoroutine(bannerBlock, this, null, 14));
        }
    }
}
