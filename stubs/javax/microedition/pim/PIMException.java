package javax.microedition.pim;

/** Stand-in for the phone's address book (JSR-75 PIM): its error. */
public class PIMException extends Exception {
    public PIMException(String mensaje) {
        super(mensaje);
    }
}
