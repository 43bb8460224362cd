package coroutines;

import app.callback.MarkerCallbackG;

import lambdas.TypeChecks;

public abstract class CoroutineDefaults {
    public static final MarkerCallbackG defaultContext;

    static {
        EmitFunction context = EmitFunction.instance;
        // Fails during class initialisation unless EmitFunction accepts three arguments.
        TypeChecks.checkArity(3, context);
        defaultContext = context;
    }
}
