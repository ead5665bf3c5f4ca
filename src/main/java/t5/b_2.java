/*
 * Attaches one throwable to another as suppressed, using the reflective method cached in t5.a_2.a.
 * When that method was not found, the call does nothing. b hands out a new y5.b_2 typed as d_2.
 */
package t5;

import java.lang.reflect.Method;

import q5.f_2;

import y5.d_2;

public class b_2
{

    public void a(Throwable cause, Throwable exception)
    {
        try
        {
            f_2.h("cause", cause);
            f_2.h("exception", exception);
            Method addSuppressedMethod = a_2.a;
            // A null method means the lookup failed, so the exception is dropped.
            if(addSuppressedMethod!=null)
            {
                addSuppressedMethod.invoke(cause, new Object[]{exception});
            }
        }
        catch(Throwable e)
        {
            // Anything thrown in the try is rethrown unchanged without a checked declaration. This
            // includes the InvocationTargetException wrapper from invoke.
            throw sneakyThrow(e);
        }
    }

    public d_2 b()
    {
        return new y5.b_2();
    }

    // rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
    {
        throw (T) thrown;
    }
}
