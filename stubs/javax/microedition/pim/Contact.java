package javax.microedition.pim;

/** Stand-in for the phone's address book (JSR-75 PIM): one contact. */
public interface Contact {
    int ATTR_NONE = 0;
    int EMAIL = 103;
    int ORG = 108;
    int TEL = 115;

    void addString(int campo, int atributos, String valor);

    void commit() throws PIMException;
}
