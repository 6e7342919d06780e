// Stand-in for the HTTP request library the app reaches as d.b.* (not served): a failed request.
package d.b.c;

public class a_2 extends Exception {
    public a_2(Throwable cause) {
        super(cause);
    }
}
