/*
 * Singleton value type whose only instance is b. It keeps no state of its own, so equality rests
 * on the type test and the l_2.g checks, and the hash is a constant.
 */
package t2;

import java.util.Arrays;

import r4.l_2;

public final class a_2 implements a2.b_2
{
    public static final a_2 b = new a_2();

    @Override
    public final boolean equals(Object o)
    {
        if(o==this)
        {
            return true;
        }
        if(!(o instanceof a_2))
        {
            return false;
        }
        else if(!l_2.g(null, null)||!l_2.g(null, null)||!l_2.g(null, null)||!l_2.g(null, null)||!l_2.g(null, null))
        {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode()
    {
        // The array holds only constants, so every instance gets the same hash.
        return Arrays.hashCode(new Object[]{Boolean.FALSE, Boolean.FALSE, null, Boolean.FALSE, Boolean.FALSE, null, null, null, null});
    }
}
