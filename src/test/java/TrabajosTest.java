/*
 * Runs each end-user job through the MIDlet's screens in MicroEmulator, using Telefono to press
 * keys and commands. The jobs are browsing categories, searching, reading a place card, calling,
 * opening web, video and mail links, sending an SMS, saving a contact, settings, the information
 * sections, About, Help, Update, Share, exit, and pause with resume. Results that leave the
 * application are observed in three places: URLs the MIDlet asks the platform to open, read
 * through Telefono.pedido(); SMS messages collected in CentroSms.enviados; and contacts committed
 * to PIM.agenda. Several tests share the route to one card through tarjetaTorre.
 */
import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.List;
import javax.microedition.lcdui.TextBox;
import javax.microedition.pim.PIM;
import javax.microedition.rms.RecordStore;

import org.junit.Test;
import org.microemu.MIDletBridge;

import sms.CentroSms;

import static org.junit.Assert.*;

/** Un trabajo de ../shared/JOBS.md cada prueba, por la interfaz del MIDlet. */
public class TrabajosTest {

    /** Tarjeta de la Torre Latinoamericana, buscada por palabra. */
    static Telefono tarjetaTorre() {
        // Searches one word and opens the first result, leaving that card as the current screen.
        Telefono t = Telefono.enMenu();
        t.pulsar("Search");
        t.esperar(TextBox.class, "SEARCH PLACE");
        t.escribir("latinoamericana", "Search");
        t.esperar(List.class, "RESULTS");
        t.elegir(0);
        t.esperar(Form.class, null);
        return t;
    }

    @Test
    public void inicio() {
        Telefono t = new Telefono("en");
        t.esperar(PantPresentacion.class, null);
        // No key is pressed here, unlike in enMenu, so the presentation must give way to the menu
        // by itself.
        List menu = (List) t.esperar(List.class, "CATEGORIES");
        assertEquals(12, menu.size());
        assertEquals("INTEREST PLACES", menu.getString(0));
        // Only the last of the twelve menu items is checked for an icon.
        assertNotNull(menu.getImage(11));
        assertEquals("D-TOUR 2011  MAIN MENU", menu.getTicker().getString());
        // With no locale set, Idioma falls back to English, so the ticker matches the English one.
        t = new Telefono(null);
        assertEquals("D-TOUR 2011  MAIN MENU", t.esperar(List.class, "CATEGORIES").getTicker().getString());
    }

    @Test
    public void porCategoria() throws Exception {
        Telefono t = Telefono.enMenu();
        // No record store exists before a category is opened.
        assertNull(RecordStore.listRecordStores());
        t.elegir(1);
        // The alert text has a trailing space after "Searching...".
        assertEquals("Searching... ", ((Alert) t.esperar(Alert.class, null)).getString());
        List l = (List) t.esperar(List.class, "RESULTS");
        assertEquals("[Hotel Howard Johnson, Hotel Ritz, Gran Hotel, Hotel Krystal]", java.util.Arrays.toString(t.elementos()));
        assertEquals("HOTELS", l.getTicker().getString());
        // Opening a single category loads all 72 records into "guia.df", the same count
        // RegistroTest reads.
        assertEquals(72, RecordStore.openRecordStore("guia.df", false).getNumRecords());
    }

    @Test
    public void porCocina() {
        Telefono t = Telefono.enMenu();
        t.abrir(2, "RESTAURANTS & COFFEE SHOP");
        // One match gives the singular form in the ticker.
        List l = t.abrir(7, "RESULTS");
        assertArrayEquals(new String[] {"LUCCA"}, t.elementos());
        assertEquals("1 result", l.getTicker().getString());
    }

    @Test
    public void porPalabra() {
        Telefono t = Telefono.enMenu();
        // Main-menu item 6 opens the same search box as the Search command.
        t.elegir(6);
        t.esperar(TextBox.class, "SEARCH PLACE");
        t.escribir("trotsky", "Search");
        List l = (List) t.esperar(List.class, "RESULTS");
        assertArrayEquals(new String[] {"Museo Leon Trotsky"}, t.elementos());
        assertEquals("1 result", l.getTicker().getString());
    }

    @Test
    public void tarjeta() {
        Telefono t = tarjetaTorre();
        assertEquals("TORRE LATINOAMERICANA", t.actual().getTicker().getString());
        // textos joins every non-null StringItem text with '|'; the description comes from the
        // English text file, read as ISO-8859-1.
        assertEquals("TORRE LATINOAMERICANA|" + Telefono.archivo("/txt_comerciales/torrelatinoamericana-en.txt")
                + "|Direccion:\nEje Central #2. cal. Centro|Tel:\n55187423|www.torrelatino.com|", t.textos());
        // Labels are sorted alphabetically; compare the agency card below, which has no "More
        // info" command.
        assertEquals("[Back, Call, Email, More info, SMS, Save, Web page]", t.etiquetas());
    }

    @Test
    public void masInformacion() {
        Telefono t = Telefono.enMenu();
        t.abrir(4, "AGENCIAS, GUIAS Y SERVICIOS");
        t.abrir(4, "RECORRIDOS TURISTICOS");
        t.elegir(0);
        Form tarjeta = (Form) t.esperar(Form.class, null);
        t.pulsar("More info");
        t.esperar(ImagenCanvas.class, null);
        // Any key on the image canvas returns to the same Form instance rather than building a new
        // card.
        t.pantalla.keyPressed(-5);
        assertSame(tarjeta, t.esperar(Form.class, null));
        assertEquals("TURIBUS", tarjeta.getTicker().getString());
    }

    @Test
    public void llamar() {
        Telefono t = tarjetaTorre();
        t.pulsar("Call");
        // The default call type 0 adds no prefix to the landline number.
        assertEquals("tel:55187423", t.pedido());
    }

    @Test
    public void webVideoYCorreo() {
        Telefono t = tarjetaTorre();
        t.pulsar("Web page");
        assertEquals("http://www.torrelatino.com", t.pedido());
        t.pulsar("Email");
        assertEquals("mailto:info@torrelatino.com", t.pedido());
        t.pulsar("Back");
        t.esperar(List.class, "RESULTS");
        t.pulsar("Search");
        t.escribir("hemiciclo", "Search");
        t.esperar(List.class, "RESULTS");
        t.elegir(0);
        t.esperar(Form.class, null);
        t.pulsar("Video");
        // The Hemiciclo card's video URL ends in -es even though the locale is English.
        assertEquals("http://apps.example/dtour/Alameda-es.3gp", t.pedido());
    }

    @Test
    public void enviarPorSms() {
        Telefono t = tarjetaTorre();
        Form tarjeta = (Form) t.actual();
        t.pulsar("SMS");
        t.esperar(TextBox.class, "AL NUMERO / TO NUMBER:");
        int antes = CentroSms.enviados.size();
        // Holding the Vector's lock while typing makes a send on this same thread go through (the
        // lock is reentrant) and raise the count, which the assertion rejects. A send on another
        // thread instead waits until the block ends.
        synchronized (CentroSms.enviados) {
            t.escribir("5512345678", "SMS");
            assertEquals("enviado en el hilo de la tecla", antes, CentroSms.enviados.size());
        }
        // After sending, the phone returns to the same card.
        assertSame(tarjeta, t.esperar(Form.class, null));
        CentroSms.Mensaje m = (CentroSms.Mensaje) CentroSms.enviados.lastElement();
        assertEquals("sms://5512345678", m.getAddress());
        // The payload is built from the card's name, phone and address.
        assertEquals("Torre Latinoamericana Tel:55187423 Dir:Eje Central #2. cal. Centro", m.getPayloadText());
    }

    @Test
    public void guardarContacto() {
        Telefono t = tarjetaTorre();
        int antes = PIM.agenda.size();
        t.pulsar("Save");
        assertEquals(antes + 1, PIM.agenda.size());
        String contacto = PIM.agenda.lastElement().toString();
        // Only the start and the end of the contact are checked; anything between the phone and
        // the email is left open.
        assertTrue(contacto, contacto.startsWith("ORG:Torre Latinoamericana TEL:55187423 "));
        assertTrue(contacto, contacto.endsWith(" EMAIL:info@torrelatino.com"));
    }

    @Test
    public void configuracion() {
        Telefono t = Telefono.enMenu();
        // Zone option 4 with call type 2, which adds +5255 to landlines.
        t.ajustes(4, 2);
        t.abrir(3, "RESULTS");
        assertEquals("[Bengala, Pata Negra, Xiva Condesa, Celtic's]", java.util.Arrays.toString(t.elementos()));
        t.elegir(1);
        t.esperar(Form.class, null);
        t.pulsar("Call");
        // 52114678 with call type 2 becomes tel:+525552114678.
        assertEquals("tel:+525552114678", t.pedido());
    }

    @Test
    public void transporteEInformacion() {
        Telefono t = Telefono.enMenu();
        t.abrir(9, "TRANSPORT & TOURIST INFORMATION");
        t.abrir(0, "AEROLINEAS/AIRLINES");
        t.elegir(0);
        assertEquals("AEROPUERTO INT BENITO JUAREZ", t.esperar(Form.class, null).getTicker().getString());
        t.pulsar("Back");
        t.esperar(List.class, "CATEGORIES");
        t.abrir(9, "TRANSPORT & TOURIST INFORMATION");
        List embajadas = t.abrir(2, "EMBAJADAS / EMBASSIES / AMBASSADES");
        assertNotNull(embajadas.getImage(15));
        t.elegir(7);
        // Item 7 of this list dials directly instead of opening a card.
        assertEquals("tel:50802000", t.pedido());
    }

    @Test
    public void emergencias() {
        Telefono t = Telefono.enMenu();
        t.abrir(10, "EMERGENCY TELS");
        t.abrir(0, "ASISTENCIA MEDICA / MEDICAL ASSISTANCE");
        t.elegir(0);
        assertEquals("DR. EJEMPLO UNO", t.esperar(Form.class, null).getTicker().getString());
        t.pulsar("Back");
        t.esperar(List.class, "CATEGORIES");
        t.abrir(10, "EMERGENCY TELS");
        // Item 0 opens a sublist, while item 2 dials its number straight away.
        t.elegir(2);
        assertEquals("tel:57683700", t.pedido());
    }

    @Test
    public void agenciasGuiasYServicios() {
        Telefono t = Telefono.enMenu();
        t.abrir(4, "AGENCIAS, GUIAS Y SERVICIOS");
        t.abrir(0, "AGENCIAS DE VIAJES");
        t.elegir(2);
        assertEquals("GRAYLINE MEXITOURS", t.esperar(Form.class, null).getTicker().getString());
        // This card has no "More info" command, unlike the Torre Latinoamericana card.
        assertEquals("[Back, Call, Email, SMS, Save, Web page]", t.etiquetas());
    }

    @Test
    public void videoguias() {
        Telefono t = Telefono.enMenu();
        t.abrir(7, "VIDEO GUIDES");
        t.elegir(1);
        // In English the video guide picks the -en file; ReglasTest gets -es for the first guide
        // in Spanish.
        assertEquals("http://apps.example/dtour/Reforma-en.3gp", t.pedido());
    }

    @Test
    public void herramientas() {
        Telefono t = Telefono.enMenu();
        t.abrir(8, "TOOLS");
        t.elegir(0);
        assertEquals("http://www.bbc.co.uk/weather/mobile/5day.wml?world=6364#index", t.pedido());
        // The TOOLS list stays current after the URL request, so the next choice is made from it.
        t.abrir(2, "ON LINE SERVICES");
        t.elegir(0);
        assertEquals("http://cinepolis.com.mx", t.pedido());
    }

    @Test
    public void sabiasQue() {
        Telefono t = Telefono.enMenu();
        t.elegir(5);
        Form f = (Form) t.esperar(Form.class, null);
        assertEquals("¿SABIAS QUE? / DID YOU KNOW?", f.getTicker().getString());
        assertTrue(t.textos().contains(Telefono.archivo("/txt_comerciales/sabiasque-en.txt")));
    }

    @Test
    public void acercaDe() {
        Telefono t = Telefono.enMenu();
        t.pulsar("About");
        // About passes through the presentation screen before showing its text box.
        t.esperar(PantPresentacion.class, null);
        TextBox acerca = (TextBox) t.esperar(TextBox.class, "ACERCA DE/ABOUT");
        assertTrue(acerca.getString().startsWith("ACME APPS\r\nD-TOUR 1.0\r\n"));
        // Each row holds a command label, the expected alert title and the file with the alert's
        // text; "Call mobile" on this box gives the not-available alert.
        String[][] avisos = {{"Legal", "Legal", "/txt_iu/legal-en.txt"},
            {"Contrataciones", "Contrataciones", "/txt_iu/contrataciones-en.txt"}, {"Call mobile", "Info", "/txt_iu/no_disponible-en.txt"}};
        for (int i = 0; i < avisos.length; i++) {
            t.pulsar(avisos[i][0]);
            assertEquals(Telefono.archivo(avisos[i][2]), ((Alert) t.esperar(Alert.class, avisos[i][1])).getString());
            t.pantalla.commandAction(Alert.DISMISS_COMMAND, t.actual());
            // Each dismissed alert must return to the About box before the next command is
            // pressed.
            t.esperar(TextBox.class, "ACERCA DE/ABOUT");
        }
        t.pulsar("Call");
        assertEquals("tel:00000000", t.pedido());
        t.pulsar("Save");
        // Save on the About box commits a contact with all three supported fields.
        assertEquals("ORG:ACME APPS TEL:00000000 EMAIL:info@apps.example", PIM.agenda.lastElement().toString());
    }

    @Test
    public void ayuda() {
        Telefono t = Telefono.enMenu();
        t.pulsar("Help");
        assertEquals(Telefono.archivo("/txt_iu/ayuda-en.txt"), ((Alert) t.esperar(Alert.class, "Help")).getString());
    }

    @Test
    public void actualizar() {
        Telefono t = Telefono.enMenu();
        t.pulsar("Update");
        assertEquals("ACTUALIZA / UPDATE D-TOUR", t.esperar(Form.class, null).getTicker().getString());
        t.pulsar("Web page");
        assertEquals("http://apps.example/dtour.jar", t.pedido());
    }

    @Test
    public void compartir() {
        Telefono t = Telefono.enMenu();
        t.pulsar("Share");
        t.esperar(TextBox.class, "AL NUMERO / TO NUMBER:");
        t.escribir("5598765432", "SMS");
        // After sending, the phone returns to the main menu.
        t.esperar(List.class, "CATEGORIES");
        CentroSms.Mensaje m = (CentroSms.Mensaje) CentroSms.enviados.lastElement();
        assertEquals("sms://5598765432", m.getAddress());
        assertEquals("D-TOUR  http://apps.example/dtour.jar  Guia turistica/Tourist guide", m.getPayloadText());
        t.pulsar("Share");
        t.esperar(TextBox.class, "AL NUMERO / TO NUMBER:");
        // Back on the number box also returns to the menu.
        t.pulsar("Back");
        t.esperar(List.class, "CATEGORIES");
    }

    @Test
    public void salir() {
        Telefono t = Telefono.enMenu();
        t.pulsar("Exit");
        // Waits up to five seconds for the emulator to stop reporting this MIDlet as current.
        for (int i = 0; i < 100 && MIDletBridge.getCurrentMIDlet() == t.midlet; i++) {
            Telefono.dormir(50);
        }
        assertNotSame(t.midlet, MIDletBridge.getCurrentMIDlet());
    }

    @Test
    public void pausaYReanuda() throws Exception {
        Telefono t = Telefono.enMenu();
        List menu = (List) t.actual();
        MIDletBridge.getMIDletAccess(t.midlet).pauseApp();
        MIDletBridge.getMIDletAccess(t.midlet).startApp();
        // Pausing and then starting again leaves the same List instance current, so the menu is
        // not rebuilt on resume.
        assertSame(menu, t.esperar(List.class, "CATEGORIES"));
    }
}
