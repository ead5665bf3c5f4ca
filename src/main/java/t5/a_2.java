/*
 * Finds Throwable's addSuppressed(Throwable) by reflection once, when the class loads, and
 * publishes it in a. t5.b_2 reads a to attach suppressed exceptions.
 */
package t5;

import java.lang.reflect.Method;

import q5.f_2;

public abstract class a_2
{

    public static final Method a;

    static
    {
        Method method;
        Method addSuppressed = null;
        Class<?>[] parameterTypes;
        Method[] throwableMethods;
        throwableMethods = Throwable.class.getMethods();
        f_2.g("throwableMethods", throwableMethods);
        int length = throwableMethods.length;
        int i = 0;
        // The first method named addSuppressed whose only parameter is Throwable wins. Overloads
        // with other parameter lists fall through the ternary as null and are skipped.
        for(i = 0; i<length; i++)
        {
            method = throwableMethods[i];
            if(f_2.c(method.getName(), "addSuppressed"))
            {
                parameterTypes = method.getParameterTypes();
                f_2.g("it.parameterTypes", parameterTypes);
                if((parameterTypes.length==1?parameterTypes[0]:null)==Throwable.class)
                {
                    addSuppressed = method;
                    break;
                }
            }
        }

        // a stays null when no match is found, so every reader must check for null before invoking
        // it.
        a = addSuppressed;

        // getSuppressed is looked up as well, but the result is not kept
        length = throwableMethods.length;
        for(i = 0; i<length; i++)
        {
            if(f_2.c(throwableMethods[i].getName(), "getSuppressed"))
            {
                break;
            }
        }

    }

}
