package app.drarelin;

import app.nam.BaseData;
import app.nam.NamWidgetEntity;

import app.screen.ChainedContinuation;

import java.util.List;

/**
 * Subclasses may cast the state given to transform back to the type their own createState builds.
 */
public abstract class BaseLoader {
    public abstract BaseData createState(NamWidgetEntity namWidgetEntity);

    public abstract Object transform(BaseData baseData, List list, ChainedContinuation chainedContinuation);
}
