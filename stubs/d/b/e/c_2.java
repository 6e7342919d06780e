// Stand-in for the HTTP request library the app reaches as d.b.* (not served): the listener of a
// request whose answer is read as text.
package d.b.e;

public interface c_2 {
    void a(d.b.c.a_2 error);

    void b(String response);
}
