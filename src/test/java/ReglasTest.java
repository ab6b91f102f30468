/*
 * Checks the rules that the user-facing jobs rest on, driving a freshly started MIDlet through
 * Telefono as a user would. The rules are zone filtering saved in Settings, keyword search and the
 * count in its ticker, number prefixes chosen by call type, the "Not available." alert for a card
 * with no contact data, and the Spanish locale. Outgoing calls and URLs are read back with
 * Telefono.pedido(), which returns the last URL the MIDlet asked the platform to open.
 */
import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.List;
import javax.microedition.lcdui.TextBox;

import org.junit.Test;

import static org.junit.Assert.*;

/** Las reglas en que descansan los trabajos: filtros, busqueda, prefijos, avisos e idioma. */
public class ReglasTest {

    @Test
    public void categoriaSinZonaYConZona() {
        Telefono t = Telefono.enMenu();
        t.abrir(0, "INTEREST PLACES");
        // With no zone saved, category 0 and then its first subcategory list 22 places.
        assertEquals(22, t.abrir(0, "RESULTS").size());
        t.pulsar("Back");
        t.esperar(List.class, "CATEGORIES");
        // Zone option 12 with the first call type narrows the same list to a single museum.
        t.ajustes(12, 0);
        t.abrir(0, "INTEREST PLACES");
        t.abrir(0, "RESULTS");
        assertArrayEquals(new String[] {"Museo Universitario Arte Contemporáneo"}, t.elementos());
        t.elegir(0);
        // A place card's ticker is the place name in upper case.
        assertEquals("MUSEO UNIVERSITARIO ARTE CONTEMPORÁNEO", t.esperar(Form.class, null).getTicker().getString());
    }

    @Test
    public void busquedaCuentaResultados() {
        Telefono t = Telefono.enMenu();
        t.pulsar("Search");
        TextBox caja = (TextBox) t.esperar(TextBox.class, "SEARCH PLACE");
        // Searching with an empty box must not leave it: after half a second the same TextBox is
        // still current.
        t.pulsar("Search");
        Telefono.dormir(500);
        assertSame(caja, t.actual());
        t.escribir("museo", "Search");
        // The ticker uses the plural for 18 results and for 0 results; TrabajosTest checks the
        // singular "1 result".
        assertEquals("18 results", t.esperar(List.class, "RESULTS").getTicker().getString());
        t.pulsar("Search");
        t.escribir("zzz", "Search");
        List ninguno = (List) t.esperar(List.class, "RESULTS");
        assertEquals(0, ninguno.size());
        assertEquals("0 results", ninguno.getTicker().getString());
    }

    @Test
    public void prefijosPorTipoDeLlamadaYNumero() {
        Telefono t = Telefono.enMenu();
        // Each row gives the prefix for landlines and for mobiles under call types 0, 1 and 2. For
        // example, with type 1, 30026300 becomes tel:015530026300 and 5500000008 becomes
        // tel:0455500000008.
        String[][] prefijos = {{"", ""}, {"0155", "045"}, {"+5255", "+52"}};
        for (int tipo = 0; tipo < prefijos.length; tipo++) {
            t.ajustes(0, tipo);
            t.abrir(9, "TRANSPORT & TOURIST INFORMATION");
            t.elegir(3);
            assertEquals("tel:" + prefijos[tipo][0] + "30026300", t.pedido());
            t.elegir(5);
            // The 01800 number, and 066 below, are dialled unchanged under every call type.
            assertEquals("tel:018000089090", t.pedido());
            t.pulsar("Back");
            t.esperar(List.class, "CATEGORIES");
            t.abrir(10, "EMERGENCY TELS");
            t.elegir(4);
            assertEquals("tel:066", t.pedido());
            t.abrir(1, "VETERINARIOS Y PENSIONES / VETARINARIANS & PET HOTELS");
            t.elegir(0);
            t.esperar(Form.class, null);
            t.pulsar("Call mobile");
            assertEquals("tel:" + prefijos[tipo][1] + "5500000008", t.pedido());
            t.pulsar("Back");
            t.esperar(List.class, "CATEGORIES");
        }
    }

    @Test
    public void sinTelefonoWebNiCorreoAvisaNoDisponible() {
        Telefono t = Telefono.enMenu();
        // Main-menu item 5 opens a card that has no phone, web page or email.
        t.elegir(5);
        Form tarjeta = (Form) t.esperar(Form.class, null);
        // These are names of Command fields on the MIDlet, fired by reflection whether or not the
        // card shows them.
        String[] comandos = {"llamar", "llamar_cel", "abrirlink", "abriremail"};
        for (int i = 0; i < comandos.length; i++) {
            t.disparar(comandos[i]);
            assertEquals("Not available.\n", ((Alert) t.esperar(Alert.class, "Info")).getString());
            // Dismissing the alert must return to the same card instance.
            t.pantalla.commandAction(Alert.DISMISS_COMMAND, t.actual());
            assertSame(tarjeta, t.esperar(Form.class, null));
        }
    }

    @Test
    public void enEspanol() {
        // The "es" locale makes Idioma pick the Spanish labels; the key code -5 skips the
        // presentation screen.
        Telefono t = new Telefono("es");
        t.esperar(PantPresentacion.class, null);
        t.pantalla.keyPressed(-5);
        List menu = (List) t.esperar(List.class, "CATEGORIAS");
        assertEquals("D-TOUR 2011  MENU PRINCIPAL", menu.getTicker().getString());
        // Command labels are sorted alphabetically by Telefono.etiquetas.
        assertEquals("[Acerca de, Actualizar, Ayuda, Buscar, Compartir, Configuracion, Salir]", t.etiquetas());
        t.abrir(7, "VIDEOGUIAS");
        t.elegir(0);
        assertEquals("http://apps.example/dtour/Alameda-es.3gp", t.pedido());
    }
}
