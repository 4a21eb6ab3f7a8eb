package windowconfig;

import java.util.concurrent.Executor;

/** The executor a window layout provider is given to deliver its updates on. */
public interface WindowConfiguration extends Executor {
}
