/** Stand-in for a shortened-name library exception (stubs/, no served package holds it): f2.a(message, cause) makes one. */
package d.c.a.b;

public class f2 extends Exception {
    private f2(String message, Throwable cause) {
        super(message, cause);
    }

    public static f2 a(String message, Throwable cause) {
        return new f2(message, cause);
    }
}
