/*
 * Interface extending a2.c_2 that takes an e_2 callback through e and exposes h.
 */
package t2;

import u2.e_2;

public interface c_2 extends a2.c_2
{
    void e(e_2 callback);

    void h();
}
