package javax.microedition.pim;

/** Stand-in for the phone's address book (JSR-75 PIM): a list of it. */
public interface PIMList {
    boolean isSupportedField(int campo);

    void close() throws PIMException;
}
