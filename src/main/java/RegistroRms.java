/*
 * Wraps one MIDP record store and stores text lines as its records, the format produced by
 * Registro.carga. The constructor opens or creates the store; reads, updates, inserts and
 * enumeration all go through the shared rs field. cerrar should be called last, and it deletes the
 * store if no records remain.
 */
import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;
import javax.microedition.rms.RecordStoreNotOpenException;

public class RegistroRms {
    
	/**
	 * Stays null if opening failed in the constructor, and any later call then throws
	 * NullPointerException.
	 */
	RecordStore rs = null;
    
    public RegistroRms(String nombre) {
        try {
            rs = abrir(nombre);
        } catch (RecordStoreException e) {
            e.printStackTrace();
        }
    }
    
    public RecordStore abrir(String nombre) throws RecordStoreException {
        // Passing true creates the store when no store has that name.
        return RecordStore.openRecordStore(nombre, true);
    }

    // Si el almacen queda vacio se borra al cerrarlo
    public void cerrar() throws RecordStoreNotOpenException, RecordStoreException {
        if (rs.getNumRecords() == 0) {
            String nombre = rs.getName();
            rs.closeRecordStore();
            // The name is read before closing because the store cannot be queried once closed.
            RecordStore.deleteRecordStore(nombre);
        } else {
            rs.closeRecordStore();
        }
    }
    
    public Registro getRegistro(int indice) {
        try {
    	// Record ids start at 1. An unknown id throws InvalidRecordIDException, which is a
    	// RecordStoreException, so this method returns null.
    	return new Registro(rs.getRecord(indice));
        } catch (RecordStoreException e) {
            e.printStackTrace();
        }
        return null;
    }
    
    public synchronized void setRegistro(int indice, String linea) {
    	
    	byte [] carga = linea.getBytes();
    	
        try {
            rs.setRecord(indice, carga, 0, carga.length);
        } catch (RecordStoreException e) {
            e.printStackTrace();
        }
    }
    
    public synchronized int nuevoRegistro(String linea) { 
    	
    	byte [] carga = linea.getBytes();
        try {
            // Returns the new record's id, or -1 if the write fails.
            return rs.addRecord(carga, 0, carga.length);
        } catch (RecordStoreException e) {
            e.printStackTrace();
        }
        return -1;
    }
    
    public synchronized RecordEnumeration getRegistros() throws RecordStoreNotOpenException {
        // With no filter or comparator this lists every record in no set order. Passing false
        // means it is not updated when later changes are made.
        return rs.enumerateRecords(null, null, false);
    }
    
    
    
    
}
