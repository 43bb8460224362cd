/*
 * Sets defaultContext once from EmitFunction.instance, after TypeIntrinsics checks that it can be
 * cast to a three-argument function.
 */
package coroutines;

import app.callback.MarkerCallbackG;

import kotlin.jvm.internal.TypeIntrinsics;

public abstract class CoroutineDefaults {
    public static final MarkerCallbackG defaultContext;

    static {
        EmitFunction context = EmitFunction.instance;
        TypeIntrinsics.beforeCheckcastToFunctionOfArity(context, 3);
        defaultContext = context;
    }
}
