package javax.microedition.pim;

import java.util.Vector;

/**
 * Stand-in for the phone's address book (JSR-75 PIM), which no registry serves.
 * Only the contact list, with organisation, phones and email. A committed contact
 * is kept in agenda and printed on the console.
 */
public class PIM {

    public static final int CONTACT_LIST = 1;
    public static final int WRITE_ONLY = 2;

    /** Contacts committed so far, oldest first. */
    public static final Vector agenda = new Vector();

    private static final PIM instancia = new PIM();

    public static PIM getInstance() {
        return instancia;
    }

    /**
     * The mode argument is ignored in this stub, while JSR-75 opens the list with that access
     * mode.
     */
    public PIMList openPIMList(int tipo, int modo) throws PIMException {
        if (tipo != CONTACT_LIST) {
            throw new PIMException("Only the contact list");
        }
        return new Lista();
    }

    static class Lista implements ContactList {
        public Contact createContact() {
            return new Contacto();
        }

        public boolean isSupportedField(int campo) {
            return campo == Contact.ORG || campo == Contact.TEL || campo == Contact.EMAIL;
        }

        public void close() {
        }
    }

    static class Contacto implements Contact {
        private final StringBuffer campos = new StringBuffer();

        public void addString(int campo, int atributos, String valor) {
            String nombre = campo == ORG ? "ORG" : campo == TEL ? "TEL" : campo == EMAIL ? "EMAIL" : null;
            if (nombre == null) {
                throw new IllegalArgumentException("Unsupported field " + campo);
            }
            campos.append(campos.length() == 0 ? "" : " ").append(nombre).append(':').append(valor);
        }

        public void commit() {
            agenda.addElement(this);
            System.out.println("CONTACTO: " + this);
        }

        public String toString() {
            return campos.toString();
        }
    }
}
