package javax.microedition.pim;

/** Stand-in for the phone's address book (JSR-75 PIM): the contact list. */
public interface ContactList extends PIMList {
    Contact createContact();
}
