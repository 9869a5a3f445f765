// Stand-in for the app's exception base class (minified; only super(message) is used by its subclasses).
package N1;

public class d_2 extends Exception {
    public d_2(String message) {
        super(message);
    }
}
