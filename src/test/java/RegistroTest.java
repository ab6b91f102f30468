/*
 * Tests the pipe-separated record format read by Registro and the record store wrapper
 * RegistroRms. The first two tests build records straight from bytes: each getter must return its
 * field, and carga() must give back the exact input. The third starts the MIDlet and opens a
 * category so its store is filled, then checks that every stored record rebuilds to its own bytes.
 * The fourth opens a separate store, then adds, reads, overwrites and deletes a record, checking
 * the store list at each step.
 */
import java.util.Arrays;

import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;

import org.junit.Test;

import static org.junit.Assert.*;

/** El formato de registro y su almacen. */
public class RegistroTest {

    /**
     * Eighteen fields, the last of which (30) is read back as the whole-number control by
     * getControl.
     */
    static final String LLENO = "MUSEOS|CENTRO|munal|metro|MUNAL|Tacuba 8|51303400|5512345678|a@b.mx|www.munal.mx|v.3gp|$50|10-18|lunes cerrado|piso 1|19.43|-99.14|30";

    @Test
    public void leeYEscribeLosDieciochoCampos() {
        Registro r = new Registro(LLENO.getBytes());
        assertEquals("MUSEOS CENTRO munal MUNAL Tacuba 8 51303400 5512345678 a@b.mx www.munal.mx v.3gp 19.43 -99.14",
                r.getCategoria() + " " + r.getZona() + " " + r.getId() + " " + r.getEmpresa() + " " + r.getDireccion()
                + " " + r.getTel_1() + " " + r.getTel_2() + " " + r.getEmail() + " " + r.getWeb() + " " + r.getVideo()
                + " " + r.getLat() + " " + r.getLon());
        assertEquals(30, r.getControl());
        assertEquals(LLENO, r.carga());

        // Every field between the category and the control is empty, so empty fields must read as
        // "" and still be written back by carga().
        String vacio = "HOTELS|||||||||||||||||1";
        Registro v = new Registro(vacio.getBytes());
        // Concatenation would show "null" for a null field, so matching "" proves that all three
        // getters return empty strings.
        assertEquals("", v.getId() + v.getTel_1() + v.getLon());
        assertEquals(1, v.getControl());
        assertEquals(vacio, v.carga());
    }

    /**
     * One extra leading field shifts every value one place, so the control is no longer read as a
     * whole number and construction throws.
     */
    @Test(expected = NumberFormatException.class)
    public void unCampoDeMasRompeElControl() {
        new Registro(("ZOO|" + LLENO).getBytes());
    }

    @Test
    public void cadaRegistroIncluidoSeLee() throws Exception {
        Telefono t = Telefono.enMenu();
        t.abrir(1, "RESULTS");
        // Opening category 1 is what loads the store; 72 is the record count it holds afterwards.
        RecordEnumeration e = RecordStore.openRecordStore(directorio_empresarial.ID_RMS, false).enumerateRecords(null, null, false);
        assertEquals(72, e.numRecords());
        while (e.hasNextElement()) {
            byte[] datos = e.nextRecord();
            // Decoding each record's bytes and comparing them with carga() shows that parsing and
            // rebuilding lose nothing.
            assertEquals(new String(datos), new Registro(datos).carga());
        }
    }

    @Test
    public void almacenAgregaLeeSobrescribeYBorraVacio() throws Exception {
        // Only the running emulator is needed here, so the returned phone is not kept.
        Telefono.enMenu();
        RegistroRms rms = new RegistroRms("prueba");
        int id = rms.nuevoRegistro(LLENO);
        assertEquals("MUNAL", rms.getRegistro(id).getEmpresa());
        rms.setRegistro(id, LLENO.replaceFirst("MUNAL", "Museo Nacional de Arte"));
        assertEquals("Museo Nacional de Arte", rms.getRegistro(id).getEmpresa());
        assertEquals(1, rms.getRegistros().numRecords());
        rms.cerrar();
        // Only "prueba" is listed, so reaching the menu does not by itself create the MIDlet's own
        // store.
        assertEquals("[prueba]", Arrays.toString(RecordStore.listRecordStores()));

        rms = new RegistroRms("prueba");
        rms.rs.deleteRecord(id);
        rms.cerrar();
        // Once its only record is deleted, closing removes the store; listRecordStores returns
        // null when the suite owns no stores.
        assertNull(RecordStore.listRecordStores());
    }
}
