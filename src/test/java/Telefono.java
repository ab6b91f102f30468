import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.TreeSet;
import java.util.Vector;

import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.List;
import javax.microedition.lcdui.StringItem;
import javax.microedition.lcdui.TextBox;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import org.microemu.app.ui.Message;

import static org.junit.Assert.*;

/** D-TOUR arrancado en MicroEmulator, manejado como lo hace un usuario. */
class Telefono {
    private static final Vector mensajes = new Vector();
    static {
        // The listener is registered once per JVM and collects every message text. pedido reads
        // the last one.
        Message.addListener((tipo, titulo, texto, error) -> mensajes.addElement(texto));
    }

    final directorio_empresarial midlet;
    final DisplayAccess pantalla;

    /** Arranca el MIDlet con el idioma dado (null: sin idioma); la pantalla de inicio queda a la vista. */
    Telefono(String idioma) {
        // The locale is set before the MIDlet starts because Idioma reads it on every lookup.
        // Clearing it gives English.
        if (idioma == null) {
            System.clearProperty("microedition.locale");
        } else {
            System.setProperty("microedition.locale", idioma);
        }
        // sms.CentroSms is passed with --impl so sent messages land in CentroSms.enviados.
        Headless.main(new String[] {"--usesystemclassloader", "--propertiesjad", "src/main/jad/dtour.jad",
                "--impl", "sms.CentroSms", "directorio_empresarial"});
        midlet = (directorio_empresarial) MIDletBridge.getCurrentMIDlet();
        pantalla = MIDletBridge.getMIDletAccess(midlet).getDisplayAccess();
        // Cleared after start so startup messages are not taken for a request.
        mensajes.clear();
    }

    /** Arranca en ingles y salta la presentacion con una tecla hasta el menu principal. */
    static Telefono enMenu() {
        Telefono t = new Telefono("en");
        t.esperar(PantPresentacion.class, null);
        t.pantalla.keyPressed(-5);
        t.esperar(List.class, "CATEGORIES");
        return t;
    }

    Displayable actual() {
        return pantalla.getCurrent();
    }

    /** Espera, 10 s a lo mas, una pantalla de la clase y el titulo dados (null: cualquiera). */
    Displayable esperar(Class clase, String titulo) {
        // 200 tries of 50 ms is the 10 s limit.
        for (int i = 0; i < 200; i++) {
            Displayable d = actual();
            if (clase.isInstance(d) && (titulo == null || titulo.equals(d.getTitle()))) {
                return d;
            }
            dormir(50);
        }
        // fail throws, so the return below is never reached.
        fail("no " + clase.getName() + " " + titulo + ", sino " + actual() + " " + actual().getTitle());
        return null;
    }

    /** Elige un elemento de la lista a la vista, como la tecla de seleccion. */
    void elegir(int indice) {
        List lista = (List) actual();
        lista.setSelectedIndex(indice, true);
        // The select command is read from List's private field selCommand. A library with another
        // field name breaks every test that picks an item.
        pantalla.commandAction((Command) campo(List.class, lista, "selCommand"), lista);
    }

    /** Elige en la lista a la vista y espera la lista que abre. */
    List abrir(int indice, String titulo) {
        elegir(indice);
        return (List) esperar(List.class, titulo);
    }

    /** Las etiquetas de los comandos de la pantalla a la vista, en orden alfabetico. */
    String etiquetas() {
        Vector comandos = (Vector) invocar(Displayable.class, actual(), "getCommands");
        // TreeSet sorts the labels and drops duplicates.
        TreeSet s = new TreeSet();
        for (int i = 0; i < comandos.size(); i++) {
            s.add(((Command) comandos.elementAt(i)).getLabel());
        }
        return s.toString();
    }

    /** Los textos del formulario a la vista. */
    String textos() {
        Form f = (Form) actual();
        StringBuffer s = new StringBuffer();
        for (int i = 0; i < f.size(); i++) {
            // Only StringItems with text count, each followed by '|', so the result ends in '|'.
            if (f.get(i) instanceof StringItem && ((StringItem) f.get(i)).getText() != null) {
                s.append(((StringItem) f.get(i)).getText()).append('|');
            }
        }
        return s.toString();
    }

    /** Desde el menu principal: guarda zona y tipo de llamada en Settings. */
    void ajustes(int zona, int llamada) {
        // This must be called from the main menu. Items 2 and 4 depend on the layout of the
        // Settings form.
        pulsar("Settings");
        Form f = (Form) esperar(Form.class, "Settings");
        ((ChoiceGroup) f.get(2)).setSelectedIndex(zona, true);
        ((ChoiceGroup) f.get(4)).setSelectedIndex(llamada, true);
        pulsar("Save");
        esperar(List.class, "CATEGORIES");
    }

    /** Un texto de los recursos, leido byte a byte como leerTXT. */
    static String archivo(String ruta) {
        try {
            // ISO-8859-1 maps each byte to one char, matching a byte-by-byte read.
            return new String(Files.readAllBytes(Paths.get("src/main/resources" + ruta)), "ISO-8859-1");
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** Pulsa el comando con esa etiqueta, que debe estar en la pantalla a la vista. */
    void pulsar(String etiqueta) {
        Displayable d = actual();
        Vector comandos = (Vector) invocar(Displayable.class, d, "getCommands");
        for (int i = 0; i < comandos.size(); i++) {
            Command c = (Command) comandos.elementAt(i);
            // The first command with an equal label wins.
            if (c.getLabel().equals(etiqueta)) {
                pantalla.commandAction(c, d);
                return;
            }
        }
        fail("sin comando " + etiqueta + " en " + d.getTitle());
    }

    /** Dispara un comando del MIDlet por su nombre, este o no en la pantalla. */
    void disparar(String nombre) {
        // Read by reflection, so the command need not be on the screen.
        pantalla.commandAction((Command) campo(directorio_empresarial.class, midlet, nombre), actual());
    }

    /** Espera el cuadro de texto, escribe en el y pulsa el comando dado. */
    void escribir(String texto, String etiqueta) {
        ((TextBox) esperar(TextBox.class, null)).setString(texto);
        pulsar(etiqueta);
    }

    /** Lo que el MIDlet pidio al telefono abrir (tel:, http:, mailto:). */
    String pedido() {
        // This waits up to 10 s for the first request.
        for (int i = 0; i < 200 && mensajes.isEmpty(); i++) {
            dormir(50);
        }
        assertFalse("nada pedido al telefono", mensajes.isEmpty());
        String m = (String) mensajes.lastElement();
        // Only the last request is kept and the others are dropped.
        mensajes.clear();
        // "... URL: tel:066" gives "tel:066". Without "URL:", indexOf gives -1 and the cut starts
        // at 3.
        return m.substring(m.indexOf("URL:") + 4).trim();
    }

    String[] elementos() {
        List lista = (List) actual();
        String[] s = new String[lista.size()];
        for (int i = 0; i < s.length; i++) {
            s[i] = lista.getString(i);
        }
        return s;
    }

    static Object campo(Class clase, Object objeto, String nombre) {
        try {
            Field f = clase.getDeclaredField(nombre);
            f.setAccessible(true);
            return f.get(objeto);
        } catch (Exception e) {
            // Any reflection failure becomes an AssertionError so the test fails there.
            throw new AssertionError(e);
        }
    }

    static Object invocar(Class clase, Object objeto, String nombre) {
        try {
            Method m = clase.getDeclaredMethod(nombre);
            m.setAccessible(true);
            return m.invoke(objeto);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    static void dormir(long ms) {
        try {
            // An interrupt is ignored, so the sleep may end early.
            Thread.sleep(ms);
        } catch (InterruptedException e) {
        }
    }
}
