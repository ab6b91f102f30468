/*
 * Runs a city directory as a Java ME MIDlet. The first time the record store is opened and found
 * empty, it is seeded with pipe-separated entries for places, hotels, restaurants and bars. The
 * user can browse nested category lists, filter entries by category and zone or by free text, and
 * then dial, message, browse, mail or save an entry to contacts. Every screen reports to
 * commandAction, which matches the pressed Command by object reference or else branches on the
 * implicit List that fired and its selected index, so list item order and switch cases must stay
 * in step. The detail form and the *_sel fields are shared state: abrirencontrado, AbrirGenerico
 * and aviso_acercade fill them, and regresaralista or VaciarFormulario clear them.
 */
import java.io.IOException;
import java.io.InputStream;
import java.util.Vector;

import javax.microedition.io.Connector;
import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Choice;
import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.ImageItem;
import javax.microedition.lcdui.Item;
import javax.microedition.lcdui.ItemStateListener;
import javax.microedition.lcdui.List;
import javax.microedition.lcdui.Spacer;
import javax.microedition.lcdui.StringItem;
import javax.microedition.lcdui.TextBox;
import javax.microedition.lcdui.TextField;
import javax.microedition.lcdui.Ticker;
import javax.microedition.midlet.MIDlet;
import javax.microedition.midlet.MIDletStateChangeException;
import javax.microedition.pim.Contact;
import javax.microedition.pim.ContactList;
import javax.microedition.pim.PIM;
import javax.microedition.pim.PIMException;
import javax.microedition.rms.RecordComparator;
import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordFilter;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;
import javax.microedition.rms.RecordStoreFullException;
import javax.microedition.rms.RecordStoreNotFoundException;
import javax.microedition.rms.RecordStoreNotOpenException;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.TextMessage;

/**
 * The screens this class builds register it as their command listener, and the two Forms also
 * register it as item state listener. The MIDlet lifecycle methods start the UI on first launch,
 * release the store and pause the sound on pause, and drop references on destroy.
 */
public class directorio_empresarial extends MIDlet implements CommandListener, ItemStateListener {  
    //PANTALLAS  
    private Display display;  
    private Alert aviso;  
    /**
     * Single detail form shared by every entry, whether it comes from the record store or from a
     * fixed AbrirGenerico call. It is static so getFormulario can hand it out without an instance.
     * crearformulario adds its items once, and later code only changes item texts, the ticker and
     * the command set.
     */
    private static Form formulario;  
    private static Form formulario_info;  
    /**
     * Rebuilt from scratch on each panel_configuracion call, so its choice groups always start
     * from the current zona_busqueda and tipo_llamada.
     */
    private static Form formulario_configuracion;  
    private TextBox txtAcercade;  
    /**
     * Replaced by pantallabusqueda on each search request. The aceptarbusqueda branch reads
     * whichever instance is current, which is the one just shown.
     */
    private TextBox txtBusqueda;  
    /**
     * Replaced by crearSMS each time. The background send thread reads it after the attempt and
     * clears the typed number once a connection was opened.
     */
    private TextBox txtSMS;  
    /**
     * Built once. Its item positions are the case numbers of the main-menu switch in
     * commandAction, and the labels at positions 1 and 3 double as category search text.
     */
    private List opciones_menu_principal;  
    /**
     * Result list of the most recent search. Buscar_categoria and Buscar_palabra replace it with a
     * new List, and row n corresponds to recordsId[n] because both are filled from enumerations
     * with the same filter and comparator.
     */
    private List registros;  
    /**
     * The sub-menus from here down to opciones_guias stay null until their crear_ method first
     * runs, and are reused after that. commandAction identifies them by reference and acts on the
     * selected index, so inserting an item shifts every case that follows it.
     */
    private List directorio_tel_ser;  
    private List directorio_tel_emg;  
    private List directorio_tel_aer;  
    private List directorio_tel_aut;  
    private List directorio_tel_emb;  
    private List opciones_sitios_interes;  
    private List opciones_restaurantes;  
    private List opciones_agencias;  
    private List opciones_multimedia;  
    private List opciones_herramientas;  
    private List opciones_wap;  
    private List opciones_agencias_viajes;  
    private List opciones_autos;  
    private List opciones_casas_cambio;  
    private List opciones_recorridos;  
    private List opciones_taxis;  
    private List opciones_medicos;  
    private List opciones_veterinarios;
    private List opciones_guias;
    
    //FORMULARIO  
    private StringItem empresa;  
    /**
     * The form's text items start empty. descripcion receives a bundled text resource picked by
     * entry id and language. Most of the others get a label such as "Tel:" and a newline in front
     * of the value, and are set only when that value is non-empty.
     */
    private StringItem descripcion;  
    private StringItem direccion;  
    private StringItem telefono;  
    private StringItem web;  
    private StringItem precio;  
    private StringItem horario;  
    private StringItem sugerencias;  
    private StringItem ubicacion;  
    
    //BD  
    static final String ID_RMS = "guia.df";  
    static final String ID_RMS_CONFIG = "guia.df.config";  
    /**
     * Edition string shown after the MIDlet-Name property in the list tickers, for example name, a
     * space, EDICION, then the screen title.
     */
    static final String EDICION = "2011";  
    /**
     * RegistroRms over the same store name. abrirencontrado builds a fresh one and reads the
     * chosen record through getRegistro, using an ID taken from recordsId.
     */
    private RegistroRms rs;  
    /**
     * Handle to the RecordStore, set by abreZonaRegistros and closed by cierraZonaRegistros. The
     * reference stays non-null after closing, so holding it does not mean the store is open. Each
     * search reopens the store before reading.
     */
    private RecordStore records = null;  
    /**
     * Receives record IDs in Comparador order from ordenarregistros.
     */
    private Vector ids = new Vector();  
    /**
     * Record IDs of the last search, in the order their rows appear in registros. The array is
     * sized to the total record count, not the match count. With 70 records and 3 matches, only
     * slots 0 to 2 hold IDs and the rest stay 0, so it is read only at a row index the list
     * actually shows.
     */
    int[] recordsId;  
    
    //IMAGENES
    private Image[] imagenes;  
    /**
     * Three images loaded in the constructor from /img_comerciales. An IOException stops loading
     * at that file and leaves the later slots null.
     */
    private Image[] banners;  
    private Image banner = null;  
    private Image logo_1 = null;   
    private Image logo_2 = null;  

    //COMANDOS MENU
    private Command salir;  
    /**
     * Opens the highlighted search result. The search methods also make it the list's select
     * command, so the device's select key fires it instead of List.SELECT_COMMAND.
     */
    private Command abrirencontrado;  
    /**
     * Back command on most first-level lists, the search box, the about box and the detail form
     * when it is opened through AbrirGenerico. Its handler empties the detail state and returns to
     * the main menu.
     */
    private Command menu;  
    private Command nuevo;  
    private Command acercade;  
    private Command buscar;  
    private Command aceptarbusqueda;  
    private Command cancelar;    
    private Command recargar_formulario;  
    /**
     * These back commands share one label but are separate objects, and commandAction tells them
     * apart only by reference. regresaralista returns from a search hit to its result list,
     * regresaralista_servicios to the transport list, regresarlista_agencias to the agencies list,
     * regresarlista_herramientas to the tools list and regresarlista_emergencias to the emergency
     * list. Putting one object on screens that need different targets would send them all to the
     * same place.
     */
    private Command regresaralista;  
    private Command regresaralista_servicios;  
    private Command regresarlista_agencias; 
    private Command regresarlista_herramientas;
    private Command regresarlista_emergencias;    
    /**
     * Added to the detail form only when the entry has a non-empty id, since its handler passes
     * that id to ImagenCanvas.
     */
    private Command mas_informacion;  
    /**
     * Saves the current entry to the phone's contacts through CrearContacto. It appears on both
     * the detail form and the about box.
     */
    private Command pim;  
    /**
     * Send action inside the SMS box. It is an ITEM command, unlike the SCREEN command sms that
     * opens the box.
     */
    private Command enviar_sms;  
    
    /**
     * These stay null until aviso_acercade creates them. A new pair is made on each visit to the
     * about box, and commandAction compares against the latest pair.
     */
    private Command legal;
    private Command contrataciones;
   
    /**
     * The call commands act on tel_sel and cel_sel as left by whichever screen last set them. That
     * lets the about box reuse them after aviso_acercade writes its own values there.
     */
    private Command llamar;  
    private Command llamar_cel;  
    private Command sms;  
    private Command abriremail;  
    private Command abrirlink;  
    private Command video;  
    private Command mapa;
    private Command configuracion;  
    private Command guardar_configuracion; 
    private Command ayuda;
    private Command actualizar;
    private Command comparte;
    
    //SELECCION
    private ChoiceGroup seleccion_zona;  
    /**
     * Choice groups built by panel_configuracion. Their selected indexes are copied into
     * zona_busqueda and tipo_llamada only when guardar_configuracion is pressed.
     */
    private ChoiceGroup seleccion_llamada;  
    
    //SISTEMA
    public double lat;  
    public double lon;  
    
    //CONTENIDOS
    //VALORES
    private String id_sel        = null;  
    /**
     * The fields from here to lon_sel hold the entry now on the detail form. They are written by
     * abrirencontrado, AbrirGenerico and aviso_acercade. They are read by the call, SMS, mail,
     * link, contact and more-info handlers, and set back to null by regresaralista,
     * VaciarFormulario and destroyApp.
     */
    private String empresa_sel   = null;  
    private String tel_sel       = null;  
    private String cel_sel       = null;  
    private String email_sel     = null;  
    private String link_sel      = null;  
    private String direccion_sel = null;  
    private String video_sel     = null;  
    private String precio_sel    = null;  
    private String horario_sel   = null;  
    private String sugerencias_sel  = null;   
    private String ubicacion_sel = null;  
    private String lat_sel       = null;  
    private String lon_sel       = null;  
    /**
     * Non-null when the SMS box was opened to share a fixed text; null means the send handler
     * composes the text from the current entry. After a successful send it also picks the screen
     * to return to: the main menu when set, the detail form otherwise.
     */
    private String mensaje_sms   = null;  
    /**
     * CRLF line break placed between the lines of the about text.
     */
    private static final String SALTO_LINEA = "\r\n";  
    
    //GLOBALES
    private int tipo_llamada;  
    /**
     * Language selector: 1 when the locale begins with es, 2 when it begins with en, and the
     * default 0 otherwise. Most switches test only for 1, so both 0 and 2 take the English branch.
     */
    public int idioma;  
    /**
     * Zone filter index: 0 for all zones, 1 to 13 in the order of panel_configuracion's zone list,
     * turned back into a zone name by Buscar_categoria. tipo_llamada, declared just above, selects
     * the local (0), national (1) or international (2) prefix rule in ejecutar_en_dispositivo.
     */
    public int zona_busqueda;  
    
    private Ticker ticker;  
    /**
     * Static. Created on the first more-info request and reused after that. stopSound runs before
     * each reuse, and pauseApp and startApp pause and resume it through restartOnResume.
     */
    private static ImagenCanvas playerGUI = null;  
    /**
     * Set by pauseApp when the canvas sound was playing, so startApp restarts only sound that the
     * pause interrupted. startApp clears it afterwards.
     */
    private boolean restartOnResume = false;  
    
    /**
     * Creates every Command once, because commandAction routes by reference. It also creates the
     * empty result list and detail form, then loads the icon and banner images. The Display is not
     * fetched here; crearformulario obtains it during startApp.
     */
    public directorio_empresarial() {  
        //INICIAR COMANDOS
        abrirencontrado = new Command(Idioma.getString(0), Command.ITEM, 1);  
        buscar = new Command(Idioma.getString(1), Command.SCREEN, 2);  
        configuracion = new Command(Idioma.getString(12), Command.SCREEN, 3);  
        actualizar = new Command(Idioma.getString(33), Command.SCREEN, 4); 
        comparte = new Command(Idioma.getString(34), Command.SCREEN, 5);
        ayuda = new Command(Idioma.getString(13), Command.HELP, 6);
        acercade = new Command(Idioma.getString(10), Command.SCREEN, 7);
        guardar_configuracion = new Command(Idioma.getString(6), Command.SCREEN, 1);
        salir = new Command(Idioma.getString(3), Command.STOP, 1);
        menu = new Command(Idioma.getString(5), Command.BACK, 1); 
        cancelar = new Command(Idioma.getString(5), Command.BACK, 1);  
        
        regresaralista = new Command(Idioma.getString(5), Command.BACK, 1);  
        recargar_formulario = new Command(Idioma.getString(5), Command.BACK, 1); 
        regresaralista_servicios = new Command(Idioma.getString(5), Command.BACK, 1); 
        regresarlista_agencias = new Command(Idioma.getString(5), Command.BACK, 1); 
        regresarlista_herramientas = new Command(Idioma.getString(5), Command.BACK, 1); 
        regresarlista_emergencias = new Command(Idioma.getString(5), Command.BACK, 1);
        
        mas_informacion = new Command(Idioma.getString(9), Command.SCREEN, 1);  
        video = new Command(Idioma.getString(21), Command.SCREEN, 2);  
        mapa  = new Command(Idioma.getString(19), Command.SCREEN, 3);
        llamar = new Command(Idioma.getString(8), Command.SCREEN, 3);  
        llamar_cel = new Command(Idioma.getString(8)+" "+Idioma.getString(16), Command.SCREEN, 3);  
        sms = new Command(Idioma.getString(7), Command.SCREEN, 5);  
        abriremail = new Command(Idioma.getString(17), Command.SCREEN, 6);  
        abrirlink = new Command(Idioma.getString(18), Command.SCREEN, 7);  
        pim = new Command(Idioma.getString(6), Command.SCREEN, 8);  
        
        enviar_sms = new Command(Idioma.getString(7), Command.ITEM, 1);  
        
        //INICIA LISTAS
        registros = new List(null, List.IMPLICIT);  
        
        //INICIAR FORMULARIO
        formulario = new Form(null);  
            
        //INICIALIZAR IMAGENES
        try {  
            // Icon table indexed by number throughout the class. Lists pick entries such as
            // imagenes[14], and search results use Registro.getControl() as the index, so that
            // value must stay between 0 and 60. An IOException on any file skips the remaining
            // loads and leaves those slots null.
            imagenes = new Image[61];  
            imagenes[0] = Image.createImage("/iu/turista.png");  
            imagenes[1] = Image.createImage("/iu/mochila.png");  
            imagenes[2] = Image.createImage("/iu/restaurante.png");  
            imagenes[3] = Image.createImage("/iu/bar.png");  
            imagenes[4] = Image.createImage("/iu/servicios.png");  
            imagenes[5] = Image.createImage("/iu/buscar.png");  
            imagenes[6] = Image.createImage("/iu/wap.png");  
            imagenes[7] = Image.createImage("/iu/telefono.png");  
            imagenes[8] = Image.createImage("/iu/ambulancia_1.png");  
            imagenes[9] = Image.createImage("/iu/info.png");  
            imagenes[10] = Image.createImage("/iu/zonas.png");  
            imagenes[11] = Image.createImage("/iu/maleta.png");  
            imagenes[12] = Image.createImage("/iu/auto.png");  
            imagenes[13] = Image.createImage("/iu/dinero.png");  
            imagenes[14] = Image.createImage("/iu/camara.png");  
            imagenes[15] = Image.createImage("/iu/taxis.png");  
            imagenes[16] = Image.createImage("/iu/clima.png");  
            imagenes[17] = Image.createImage("/iu/descargas.png");  
            imagenes[18] = Image.createImage("/iu/eventos.png");  
            imagenes[19] = Image.createImage("/iu/reloj.png");  
            imagenes[20] = Image.createImage("/iu/noticias.png");  
            imagenes[21] = Image.createImage("/iu/web.png");  
            imagenes[22] = Image.createImage("/iu/aeropuerto.png");  
            imagenes[23] = Image.createImage("/iu/pasaporte.png");  
            imagenes[24] = Image.createImage("/iu/call_center.png");  
            imagenes[25] = Image.createImage("/iu/bomberos.png");  
            imagenes[26] = Image.createImage("/iu/ambulancia.png");  
            imagenes[27] = Image.createImage("/iu/patrulla.png");  
            imagenes[28] = Image.createImage("/iu/auxilio_vial.png");  
            imagenes[29] = Image.createImage("/iu/avion.png");  
            imagenes[30] = Image.createImage("/iu/museo.png");  
            imagenes[31] = Image.createImage("/iu/edificio.png");  
            imagenes[32] = Image.createImage("/iu/compras.png");  
            imagenes[33] = Image.createImage("/iu/parques.png");  
            imagenes[34] = Image.createImage("/iu/zoo.png");  
            imagenes[35] = Image.createImage("/iu/gourmet.png");  
            imagenes[36] = Image.createImage("/iu/hamburguesa.png");  
            imagenes[37] = Image.createImage("/iu/cafe.png");  
            imagenes[38] = Image.createImage("/iu/autobus.png");  
            imagenes[39] = Image.createImage("/iu/playa.png");  
            imagenes[40] = Image.createImage("/iu/banderas/alemania.png");  
            imagenes[41] = Image.createImage("/iu/banderas/austria.png");  
            imagenes[42] = Image.createImage("/iu/banderas/belgica.png");  
            imagenes[43] = Image.createImage("/iu/banderas/brasil.png");  
            imagenes[44] = Image.createImage("/iu/banderas/canada.png");  
            imagenes[45] = Image.createImage("/iu/banderas/china.png");  
            imagenes[46] = Image.createImage("/iu/banderas/dinamarca.png");  
            imagenes[47] = Image.createImage("/iu/banderas/usa.png");  
            imagenes[48] = Image.createImage("/iu/banderas/francia.png");  
            imagenes[49] = Image.createImage("/iu/banderas/grecia.png");  
            imagenes[50] = Image.createImage("/iu/banderas/italia.png");  
            imagenes[51] = Image.createImage("/iu/banderas/japon.png");  
            imagenes[52] = Image.createImage("/iu/banderas/noruega.png");  
            imagenes[53] = Image.createImage("/iu/banderas/uk.png");  
            imagenes[54] = Image.createImage("/iu/banderas/suecia.png");  
            imagenes[55] = Image.createImage("/iu/banderas/suiza.png");
            imagenes[56] = Image.createImage("/iu/guia.png"); 
            imagenes[57] = Image.createImage("/iu/chef.png"); 
            imagenes[58] = Image.createImage("/iu/medico.png"); 
            imagenes[59] = Image.createImage("/iu/pfr.png");
            imagenes[60] = Image.createImage("/iu/guia_tur.png");
        } catch (IOException e) {  
            e.printStackTrace();  
        }  
        
        //INICIALIZAR BANNERS 
        try {  
            banners = new Image[3];  
            banners[0] = Image.createImage("/img_comerciales/banner0.png");  
            banners[1] = Image.createImage("/img_comerciales/banner1.png");  
            banners[2] = Image.createImage("/img_comerciales/banner2.png");  
        } catch (IOException e) {  
            e.printStackTrace();  
        }            
    }  
    
    /**
     * Builds the detail form's layout once: the logo, then one centered StringItem per field
     * separated by spacers, in the order name, description, address, price, hours, suggestions,
     * location, phone, web. It must run before any handler sets item text, which is why startApp
     * calls it before showing the menu. It also sets display the first time.
     */
    public void crearformulario() {  
        if (display == null) {  
            display = Display.getDisplay(this);  
        }  
        int alineamiento = Item.LAYOUT_CENTER|Item.LAYOUT_NEWLINE_AFTER; 
        //MOSTRAR LOGO  
        try {  
            // A missing logo is ignored, so the form still gets its text items.
            Image im_logo = Image.createImage("/iu/logodtour.png"); 
            ImageItem ii_logo = new ImageItem(null, im_logo, alineamiento, null);  
            formulario.append(ii_logo);  
        } catch (IOException ioe) {  
        }  
        // Spacers 400 wide and 10 high put a vertical gap between consecutive items.
        formulario.append(new Spacer(400, 10));  

        empresa = new StringItem(null, null);  
        empresa.setLayout(alineamiento);  
        formulario.append(empresa);  
        formulario.append(new Spacer(400, 10));  
            
        descripcion = new StringItem(null, null);  
        descripcion.setLayout(alineamiento);  
        formulario.append(descripcion);  
        formulario.append(new Spacer(400, 10));  

        direccion = new StringItem(null, null);  
        direccion.setLayout(alineamiento);  
        formulario.append(direccion);  
        formulario.append(new Spacer(400, 10));  

        precio = new StringItem(null, null);  
        precio.setLayout(alineamiento);  
        formulario.append(precio);  
        formulario.append(new Spacer(400, 10));  

        horario = new StringItem(null, null);  
        horario.setLayout(alineamiento);  
        formulario.append(horario);  
        formulario.append(new Spacer(400, 10));  

        sugerencias = new StringItem(null, null);  
        sugerencias.setLayout(alineamiento);  
        formulario.append(sugerencias);  
        formulario.append(new Spacer(400, 10));  

        ubicacion = new StringItem(null, null);  
        ubicacion.setLayout(alineamiento);  
        formulario.append(ubicacion);  
        formulario.append(new Spacer(400, 10));  

        telefono = new StringItem(null, null);  
        telefono.setLayout(alineamiento);  
        formulario.append(telefono);  
        formulario.append(new Spacer(400, 10));  
            
        // HYPERLINK only sets how the item looks. The address is opened by the abrirlink command,
        // since itemStateChanged does nothing.
        web = new StringItem(null, null, Item.HYPERLINK);  
        web.setLayout(alineamiento);  
        formulario.append(web);  
        formulario.setCommandListener(this);  
        formulario.setItemStateListener(this);  
    }   
    /**
     * Creates the main menu only when it does not exist yet. Later calls, including the one after
     * saving settings, leave the existing list and its language untouched. The labels at index 1
     * and 3 are also the category names stored with hotel and nightlife records, so they must
     * match the hospedaje and antro strings in abreZonaRegistros for the same language.
     */
    private void crear_opciones_menu_principal() {  
        if (opciones_menu_principal == null) {  
            switch(idioma){  
                case 1:  
                    opciones_menu_principal = new List("CATEGORIAS", List.IMPLICIT);  
                    opciones_menu_principal.setTicker(new Ticker(getAppProperty("MIDlet-Name")+" "+EDICION+"  MENU PRINCIPAL"));    
                    opciones_menu_principal.append("SITIOS DE INTERES", imagenes[0]);  
                    opciones_menu_principal.append("HOSPEDAJE", imagenes[1]);  
                    opciones_menu_principal.append("GASTRONOMIA", imagenes[2]);  
                    opciones_menu_principal.append("VIDA NOCTURNA", imagenes[3]);  
                    opciones_menu_principal.append("AGENCIAS, GUIAS Y SERVICIOS", imagenes[4]);  
                    opciones_menu_principal.append("¿SABIAS QUE?", imagenes[56]);
                    opciones_menu_principal.append("BUSCAR LUGAR", imagenes[5]);  
                    opciones_menu_principal.append("VIDEOGUIAS", imagenes[14]);      
                    opciones_menu_principal.append("HERRAMIENTAS", imagenes[6]);        
                    opciones_menu_principal.append("TRANSPORTE E INFORMACION TURISTICA", imagenes[7]);  
                    opciones_menu_principal.append("EMERGENCIAS", imagenes[8]);  
                    opciones_menu_principal.append("INFO D-TOUR", imagenes[9]);
                    break;  
                default:  
                    opciones_menu_principal = new List("CATEGORIES", List.IMPLICIT);  
                    opciones_menu_principal.setTicker(new Ticker(getAppProperty("MIDlet-Name")+" "+EDICION+"  MAIN MENU"));    
                    opciones_menu_principal.append("INTEREST PLACES", imagenes[0]);  
                    opciones_menu_principal.append("HOTELS", imagenes[1]);  
                    opciones_menu_principal.append("GASTRONOMY", imagenes[2]);  
                    opciones_menu_principal.append("NIGHTLIFE", imagenes[3]);  
                    opciones_menu_principal.append("TRAVEL AGENCIES, GUIDES & SERVICES", imagenes[4]); 
                    opciones_menu_principal.append("DID YOU KNOW?", imagenes[56]);
                    opciones_menu_principal.append("SEARCH", imagenes[5]); 
                    opciones_menu_principal.append("VIDEO GUIDES", imagenes[14]);     
                    opciones_menu_principal.append("TOOLS", imagenes[6]);        
                    opciones_menu_principal.append("TRANSPORT & TOURIST INFORMATION", imagenes[7]);  
                    opciones_menu_principal.append("EMERGENCY", imagenes[8]);  
                    opciones_menu_principal.append("ABOUT D-TOUR", imagenes[9]);
                    break;  
            }    
            // Commands are attached after the language branch, so both language versions carry the
            // same set.
            opciones_menu_principal.addCommand(buscar);  
            opciones_menu_principal.addCommand(configuracion);
            opciones_menu_principal.addCommand(actualizar);
            opciones_menu_principal.addCommand(comparte);
            opciones_menu_principal.addCommand(acercade);
            opciones_menu_principal.addCommand(ayuda);
            opciones_menu_principal.addCommand(salir);  
            opciones_menu_principal.setCommandListener(this);    
        }  
    }              
    /**
     * getCurrent is null only on the very first start; a resume after pauseApp just re-shows the
     * screen that was current. Language, zone and call type are set only on first start, so a zone
     * saved in settings survives pause and resume but not a restart.
     */
    public void startApp() throws MIDletStateChangeException {  
        Displayable actual = Display.getDisplay(this).getCurrent();  
        if (actual == null) {  
            String locale = System.getProperty("microedition.locale"); //PUEDE NO ESTAR DEFINIDO  
            // For example, a locale of es-MX gives 1 and en-US gives 2. fr-FR or a missing
            // property leaves idioma at 0, which the rest of the code treats as English.
            if(locale != null && locale.startsWith("es")) {  
                idioma =1;  
            } else if(locale != null && locale.startsWith("en")) {  
                idioma =2;  
            }  
            zona_busqueda = 0;
            tipo_llamada = 0;
            
            crearformulario();  
            crear_opciones_menu_principal(); 
            // The main menu is passed to PantPresentacion with the display, so
            // crear_opciones_menu_principal must run first or the list would still be null.
            new PantPresentacion(display, opciones_menu_principal, 1, 2000, null); 
        } else{  
            Display.getDisplay(this).setCurrent(actual);  
        }  
        // Sound resumes only when pauseApp saw it playing, and the flag is cleared either way.
        if (playerGUI != null && restartOnResume) {  
            playerGUI.playSound();  
        }  
        restartOnResume = false;  
    }  
    /**
     * Closes the record store and asks to move to the background with setCurrent(null). It then
     * remembers whether the canvas sound was playing before pausing it. Failures in both guarded
     * blocks are swallowed.
     */
    protected void pauseApp() {  
        try {  
            cierraZonaRegistros();  
        } catch(Exception e){}  
        getDisplay().setCurrent(null);  
        System.gc();  
        try{  
            restartOnResume = playerGUI != null && playerGUI.isPlaying();  
            if (restartOnResume) {  
                playerGUI.pauseSound();  
            }  
        }catch(Exception e){}  
    }  
    /**
     * Clears the selected-entry fields and search IDs, closes the store and stops the sound.
     * Exceptions from closing are ignored, so the sound is still stopped when the store was never
     * opened.
     */
    protected void destroyApp(boolean unconditional) {  
        recordsId = null;  
        logo_1 = null;   
        logo_2 = null;  
        
        //VALORES
        id_sel = null;  
        empresa_sel = null; 
        tel_sel = null; 
        cel_sel = null; 
        email_sel = null; 
        link_sel = null; 
        direccion_sel = null; 
        precio_sel = null; 
        horario_sel = null; 
        sugerencias_sel = null; 
        ubicacion_sel = null;  
        video_sel = null; 
        
        try {  
            cierraZonaRegistros();  
            rs = null;  
            display.setCurrent(null);  
            System.gc();  
        } catch(Exception e){}                 
        if (playerGUI != null) {  
            playerGUI.stopSound();  
            playerGUI = null;  
        }  
    }  
    /**
     * notifyDestroyed does not call destroyApp, so cleanup runs explicitly first with
     * unconditional set to true.
     */
    public void exitMIDlet() {  
        getDisplay().setCurrent(null);  
        destroyApp(true);  
        notifyDestroyed();  
    }  
    public Display getDisplay(){  
        return Display.getDisplay(this);  
    }  
    /**
     * Opens the store and adds the search command to registros when there are records. It then
     * walks the records twice with the same Comparador: once to collect IDs into ids, and once to
     * append each entry name with its icon.
     */
    private void ordenarregistros(){  
        //ABRIR ZONA DE LOS REGISTROS
        try {  
            rs = new RegistroRms(ID_RMS);  
        } catch (Exception e) {  
            e.printStackTrace();  
        }   
        abreZonaRegistros();  
        try{  
            if (records.getNumRecords()>0) {  
                registros.addCommand(buscar);  
            }  
        } catch (Exception e) {  
            e.printStackTrace();  
        }   
        try {  
            Comparador comparador = new Comparador();  
            RecordEnumeration enumeration = records.enumerateRecords(null, comparador, false);  
            while (enumeration.hasNextElement()) {  
                ids.addElement(new Integer(enumeration.nextRecordId()));  
            }  
        } catch (Exception e) {  
            e.printStackTrace();  
        }   
        try {  
            Comparador comparador = new Comparador();  
            RecordEnumeration enumeration = records.enumerateRecords(null, comparador, false);  
            while (enumeration.hasNextElement()) {  
                Registro registro = new Registro(enumeration.nextRecord());  
                registros.append(registro.getEmpresa(), imagenes[registro.getControl()]);  
            }  
            registros = null;  
        } catch (Exception e) {  
            e.printStackTrace();  
        }   
        cierraZonaRegistros();  
        System.gc();  
    }  

    /**
     * Opens the record store, creating it if absent, and seeds it only when it holds no records.
     * Zone names are always the Spanish strings, while category names follow idioma, so the stored
     * category text is that of the language active at seeding time. The store stays open on
     * return, on the early return and after seeding alike; callers close it with
     * cierraZonaRegistros.
     */
    public void abreZonaRegistros() {  
        String z_aerop;  
        String z_centro;  
        String z_chap;  
        String z_cond;  
        String z_coy;  
        String z_izp;  
        String z_norte;  
        String z_perif;  
        String z_santa;  
        String z_tlalp;  
        String z_torre;  
        String z_wtc;  
        String z_xoc;  
        
        String museos;
        String lugares;
        String comercial;
        String parques;
        String zoo;
        String hospedaje;
        String rest;
        String cafe;
        String antro;
        
        try {      
            
            // These zone strings must equal the ones in cadenaZonaBusqueda, Buscar_categoria and
            // panel_configuracion character for character, because category search finds records
            // by substring.
            z_aerop = "AEROPUERTO-FORO SOL";  
            z_centro = "CENTRO HISTORICO-ALAMEDA";  
            z_chap = "CHAPULTEPEC-POLANCO";  
            z_cond = "CONDESA-ROMA";  
            z_coy = "COYOACAN";  
            z_izp = "IZTAPALAPA-CENTRAL DE ABASTOS";  
            z_norte = "NORTE-BASILICA DE GUADALUPE";  
            z_perif = "PERIFERICO SUR-AJUSCO";  
            z_santa = "SANTA FE-DESIERTO DE LOS LEONES";  
            z_tlalp = "TLALPAN-TAXQUEÑA";  
            z_torre = "TORRE MAYOR-ZONA ROSA";  
            z_wtc = "W.T.C.-SAN ANGEL-C.U.";  
            z_xoc = "XOCHIMILCO-MILPA ALTA-TLAHUAC";  
            // Category labels per language. They must match the list labels in
            // crear_opciones_sitios_interes, crear_opciones_restaurantes and the main menu, since
            // the selected label is what Buscar_categoria searches for.
            switch(idioma){  
                case 1:  
                    museos = "MUSEOS Y ARQUEOLOGIA";
                    lugares = "LUGARES PUBLICOS";
                    comercial = "CENTROS COMERCIALES";
                    parques = "PARQUES DE DIVERSIONES";
                    zoo = "ZOOLOGICOS";
                    hospedaje = "HOSPEDAJE";
                    rest = "RESTAURANTES";
                    cafe = "CAFETERIAS";
                    antro = "VIDA NOCTURNA";
                    break;  
                default:  
                    museos = "MUSEUMS & ARCHEOLOGY";
                    lugares = "PUBLIC PLACES";
                    comercial = "SHOPPING";
                    parques = "RECREATION GROUNDS";
                    zoo = "ZOO";
                    hospedaje = "HOTELS";
                    rest = "RESTAURANTS";
                    cafe = "COFFEE SHOP";
                    antro = "NIGHTLIFE";
                    break;  
            }  
            // Passing true creates the store the first time. MIDP keeps an open count per store
            // and returns the same object to repeated opens, so each open here needs one matching
            // closeRecordStore later.
            records = RecordStore.openRecordStore(ID_RMS, true);   
            //SOLO SE CARGAN LOS DATOS SI LA ZONA ESTA VACIA
            if (records.getNumRecords() != 0){  
                // The early return keeps the store open for the caller's search.
                return;  
            }  
            
            // Seed entries are pipe-separated lines whose first two fields are category and zone,
            // which lets Buscar_categoria match "category|zone" as a substring. Empty fields stay
            // as adjacent separators instead of being dropped. The free words in some entries,
            // such as station names, make those entries reachable from the word search.
            String[] registros_iniciales  = {
                lugares+"|"+z_centro+"|alameda|hemiciclo juarez metro bellas artes metro hidalgo|Alameda central|Av. Hidalgo col. CENTRO|||||apps.example/dtour/Alameda-es.3gp|||||||31",
                lugares+"|"+z_centro+"|asamblealegislativa|metro allende|Asamblea Legislativa|Donceles 34 col. Centro||||||||||||31",
                lugares+"|"+z_centro+"|bancomexico|metro bellas artes|Banco de México|Eje Central Lázaro Cardenas y Callejón de la Condesa||||||||||||31",
                museos+"|"+z_centro+"|bellasartes|metro bellas artes|Palacio de Bellas Artes|Av. Juárez s/n col. Centro|55121410|||||||||||30",
                lugares+"|"+z_centro+"|catedral|metro zocalo|Catedral Metropolitana|Plaza de la constitucion (zócalo)|||||apps.example/dtour/Zocalo-es.3gp|||||||31",
                lugares+"|"+z_wtc+"|centroculturalsanangel|metro miguel angel de quevedo|Centro Cultural San Angel|Av. Revolución s/n col. Sn Ángel|56161254|||||||||||31",
                lugares+"|"+z_chap+"|chapultepec|metro chapultepec castillo zoologico panteon dolores|Chapultepec||56161254|||||||||||31",
                museos+"|"+z_centro+"|claustrosorjuana|metro isabel la catolica|Claustro de Sor Juana|José María Izazaga 80 col. Centro|57094066|||||||||||30",
                lugares+"|"+z_torre+"|coljuarez|reforma metro insurgentes|Colona Juárez|||||||||||||31",
                lugares+"|"+z_cond+"|colroma|metro insurgentes|Colonia Roma|||||||||||||31",
                lugares+"|"+z_cond+"|condesa|insurgentes parque mexico parque españa|Colonia Condesa|||||||||||||31",
                lugares+"|"+z_coy+"|coyoacan|metro viveros metro coyoacan|Coyoacan|||||||||||||31",
                museos+"|"+z_centro+"|franzmayer|metro bellas artes metro hidalgo|Museo Fanz Mayer|Av. Hidalgo 45 col. Guerrero|55182265|||||||||||30",
                museos+"|"+z_centro+"|mide|metro allende metro bellas artes|Museo Interactivo de Economia|Tacuba No. 17 col. Centro|51304602|||www.mide.org.mx||||||||30",
                museos+"|"+z_wtc+"|muac|metro universidad unam cu|Museo Universitario Arte Contemporáneo|Ciudad Universitaria||||||||||||30",
                museos+"|"+z_centro+"|munal|metro bellas artes|MUNAL|Tacuba 8 col. Centro|51303400|||||||||||30",
                museos+"|"+z_coy+"|museoleontrotsky|metro coyoacan|Museo Leon Trotsky|Gómez Farías esq Rio Churubusco. Coyoacán.||||||||||||30",
                museos+"|"+z_torre+"|museoripley|metro insurgentes metro cuautemoc|Museo Ripley|||||||||||||30",
                museos+"|"+z_chap+"|museoantropologia|reforma metro auditorio|Museo Nacional de Antropología|Paseo de la Reforma s/n col. Polanco Chapultepec|55536386|||||||||||30",
                museos+"|"+z_centro+"|museocaricatura|metro zocalo|Museo de la Caricatura|Donceles 99 col. Centro|57950973|||||||||||30",
                museos+"|"+z_centro+"|museocdmexico|metro zocalo|Museo de la Ciudad de México|Pino Suárez 30 col. Centro|55420487|||||||||||30",
                museos+"|"+z_centro+"|museodelaluz|unam|Museo de la Luz|||||||||||||30",
                museos+"|"+z_centro+"|museoejercito|metro allende entrada libre|Museo del Ejercito|Filomeno Mata 6 col. Centro|55123215|||||||||||30",
                museos+"|"+z_centro+"|museomedicina|metro allende unam|Museo de Medicina|Belisario Domínguez s/n col. Centro||||||||||||30",
                museos+"|"+z_centro+"|museonalculturas|metro zocalo|Museo Nacional de las Culturas|Moneda 13 col. Centro|55420187|||||||||||30",
                museos+"|"+z_chap+"|museonalhistoria|Cstillo Chapultepec metro chapultepec|Museo Nacional de Historia|Bosque de Chapultepec 1a Secc. col. Sn. Miguel Chapultepec|50616200|||||||||||30",
                museos+"|"+z_centro+"|museoshcp|secretaria hacienda metro zocalo|Museo SHCP|Moneda 4 col. Centro|91581243|||||||||||30",
                museos+"|"+z_centro+"|museotemplomayor|metro zocalo|Museo del Templo Mayor|Seminario 8 col. Centro|55424943|||||||||||30",
                lugares+"|"+z_centro+"|plazaconstitucion||Zocalo Plaza de la Constitucion||||||apps.example/dtour/Zocalo-es.3gp|||||||31",
                lugares+"|"+z_centro+"|plazarepublica|metro revolucion|Plaza de la Republica - Monumento a la Revolución|Plaza de la República col. Tabacalera||||||||||||31",
                lugares+"|"+z_wtc+"|polyforum|colonia del valle metrobus polyforum|Polyforum Cultural Siqueiros|Avenida de los Insurgentes esquina Filadelfia||||||||||||31",  
                lugares+"|"+z_torre+"|reforma|angel independencia|Paseo de la Reforma||||||apps.example/dtour/Reforma-es.3gp|||||||31",
                lugares+"|"+z_wtc+"|sanangel||San Angel|||||||||||||31",  
                lugares+"|"+z_santa+"|santafe|negocios|Santa Fe|||||||||||||31",  
                museos+"|"+z_centro+"|snildefonso|metro zocalo|Antiguo Colegio de San Ildefonso|Justo Sierra 16 col. Centro|57025223|||||||||||30",  
                lugares+"|"+z_tlalp+"|tlalpan||Tlalpan|||||||||||||31",  
                lugares+"|"+z_centro+"|torrelatinoamericana|eje central metro bellas artes metro san juan de letran|Torre Latinoamericana|Eje Central #2. cal. Centro|55187423||info@torrelatino.com|www.torrelatino.com||||||||31",  
                lugares+"|"+z_wtc+"|unam|cu metro universidad metro copilco|Universidad Nacional Autónoma de México|||||||||||||31",  
                lugares+"|"+z_xoc+"|xochimilco|flores artesania|Xochimilco|||||||||||||31",  
                lugares+"|"+z_torre+"|zonarosa|metro insurgentes|Zona Rosa|||||||||||||31",  
                museos+"|"+z_chap+"|museotecnologico|metro constituyentes|Museo Tecnológico|2a Secc. Bosque de Chapultepec|55160964|||||||||||30",  
                museos+"|"+z_chap+"|papalote|metro constituyentes|Papalote Museo del Niño|2a Secc. Bosque de Chapultepec|52371700|||||||||||30",  
                museos+"|"+z_chap+"|museohistorianatural|metro constituyentes|Museo de Historia Natural|2a Secc. Bosque de Chapultepec|55156304|||||||||||30",  
                zoo+"|"+z_chap+"|zoochapultepec|zoologico chapultepec|Zoológico de Chapultepec|1a Secc. Bosque de Chapultepec|55536263|||||||||||34",  
                zoo+"|"+z_aerop+"|zooaragon|zoologico arangon|Zoológico de Aragón|Av. Loreto Fabela s/n Col. San Juan de Aragón|57519924||aragonzoo@df.gob.mx|www.sanjuandearagon.df.gob.mx||||||||34",  
                parques+"|"+z_chap+"|feriachapultepec|metro constituyentes|La Feria|2a Secc. Bosque de Chapultepec||||||||||||33",
                comercial+"|"+z_coy+"||plaza|Centro Coyoacán|Av Universidad esq Rio Churubusco.||||||||||||32",
                comercial+"|"+z_wtc+"||plaza|Pabellón Altavista.|||||||||||||32",
                hospedaje+"|"+z_centro+"|||Hotel Howard Johnson|Av. 16 de septiembre 82. Col. Centro|55210202|||||||||||1",
                hospedaje+"|"+z_centro+"|||Hotel Ritz|Francisco I. Madero 30. Col. Centro|55214180|||||||||||1",
                hospedaje+"|"+z_torre+"|||Gran Hotel|Génova 20 Col. Juárez|55144666|||||||||||1",
                hospedaje+"|"+z_torre+"|||Hotel Krystal|Liverpool 155 Col. Juárez|52289928|||||||||||1",         
                rest+"|"+z_chap+"|thaigardens|restaurante Comida tailandesa Tai food|THAI GARDENS|Calderon de la Barca 72 Col. Polanco|52813850|||www.thaigardensgroup.com||||||||35",  
                rest+"|"+z_chap+"|lebouchon|restaurante Comida francesa French food|LE BOUCHON|Julio Verne 102, esq. Virgilio Col. Polanco|52817902|||www.lebouchon.com.mx||||||||35",  
                rest+"|"+z_chap+"||restaurante Comida internacional International food|Hard Rock Café|Campos Eliseos 290|53277101|||||||||||35",  
                rest+"|"+z_chap+"|oca|restaurante Comida internacional International food|OCA|Moliere 50 Col. Polanco|52815062|||www.ocarestaurante.com||||||||35",  
                rest+"|"+z_chap+"|lucca|restaurante Comida italiana Italian food|LUCCA|Presidente Masaryk 48 Col. Polanco|55316828|||www.lucca.com.mx||||||||35",  
                rest+"|"+z_chap+"|biko|restaurante Comida española Spanish food|BIKO|Masarik 407. Col. Polanco|26243250|||www.biko.com.mx||||||||35",  
                rest+"|"+z_chap+"|sunka|restaurante Comida japonesa Japanese food|SUNKA POLANCO|Ejercito Nacional 843-B. Col. Granada|52814855|||www.sunka.com.mx||||||||35",  
                rest+"|"+z_cond+"|canneo|restaurante Comida mexicana Mexican food|CANNEO|Michoacan 126 Col. Condesa|52565037|||www.canneo.com||||||||35",  
                rest+"|"+z_perif+"|ambrosia|restaurante Comida mexicana Mexican food|AMBROSIA PERIFERICO|Periferico sur 3395 Col. Rincon del pedregal|46249800|||www.grupoambrosia.com.mx||||||||35",
                rest+"|"+z_tlalp+"|haciendatlalpan|restaurante Comida internacional International food|ANTIGUA HACIENDA DE TLALPAN|Calzada de Tlalpan 4619. Col. Tlapan|56557888|||www.antiguahaciendadetlalpan.com.mx||||||||35",
                cafe+"|"+z_cond+"||petfriendly|El Ocho Café|Ozuluama 14|52119015|||||||||||37",
                antro+"|"+z_centro+"||cantina|La Opera|5 de Mayo 10.|55128959|||||||||||3",
                antro+"|"+z_centro+"||bar|La Terraza del Zócalo|Plaza de la Constitución 13 6to piso.|55217934|||||||||||3",
                antro+"|"+z_chap+"||bar|Celtics Pub Irlandés Polanco|Masarik 14 Col. Polanco|55312391|||www.celticspub.com.mx||||||||3",             
                antro+"|"+z_cond+"||bar|Pata Negra|Tamaulipas 30, esq Juan Escutia, Col. Condesa.|52114678|||||||||||3", 
                antro+"|"+z_cond+"||pub|Celtic's|Tamaulipas 36, Col. Condesa.|52119081|||||||||||3",
                antro+"|"+z_cond+"||bar|Bengala|Sonora 34 Loc. A, Col. Condesa.|55539219|||||||||||3",
                antro+"|"+z_cond+"||disco antro|Xiva Condesa|Benjamin Franklin 95.|36235156|||||||||||3",
                antro+"|"+z_wtc+"||disco antro|Alebrije|Plaza Loreto. Altamirano 42.|56165304|||||||||||3",
                antro+"|"+z_torre+"||bar antro|El Colmillo|Versalles 52 Col. Juárez|55926114|||||||||||3"
            };  

            System.gc();  
            try{  
                // Re-checks emptiness inside its own try, so a failure while writing is printed
                // and goes no further. Records already added stay, and the next open sees a
                // non-empty store and does not seed again.
                if (records.getNumRecords() <= 0){ 
                    System.out.println("TAMAÑO: "+registros_iniciales.length);  
                    for (int i=0; i<registros_iniciales.length; i++) {  
                        // getBytes here and the new String(byte[]) calls in Comparador and
                        // Buscador all use the platform's default encoding, so text round-trips
                        // consistently on one device.
                        byte[] data = registros_iniciales[i].getBytes();  
                        records.addRecord(data, 0, data.length);  
                        System.out.println(data);  
                    } //for  
                    System.gc();  
                } //if  
            } catch(Exception e){  
                System.out.println(e);  
            }                   
        } catch (RecordStoreNotFoundException e) {  
            System.out.println(e);  
        } catch (RecordStoreFullException e) {  
            System.out.println(e);  
        } catch (RecordStoreException e) {  
            System.out.println(e);  
        }   
    }  
    /**
     * Releases one level of the open count taken by abreZonaRegistros. Closing a store that is not
     * open is silently ignored, so an extra call, for example from pauseApp after a search already
     * closed it, does nothing.
     */
    public void cierraZonaRegistros() {  
        try {  
            records.closeRecordStore();  
        } catch (RecordStoreNotOpenException reno) {  
        } catch (RecordStoreException rse) {  
            System.out.println(rse);  
        }  
        System.gc();  
    }  
    /**
     * Maps a zone index to the zone string used in stored records. 0 gives null, meaning no zone;
     * 1 to 13 follow panel_configuracion's list; any other value also gives null.
     */
    String cadenaZonaBusqueda(int zona){  
        String zona_asignada = null;  
        switch(zona){  
            case 0:  
                zona_asignada = null;  
                break;  
            case 1:         
                zona_asignada = "AEROPUERTO-FORO SOL";  
                break;  
            case 2:         
                zona_asignada = "CENTRO HISTORICO-ALAMEDA";  
                break;  
            case 3:         
                zona_asignada = "CHAPULTEPEC-POLANCO";  
                break;  
            case 4:         
                zona_asignada = "CONDESA-ROMA";  
                break;  
            case 5:         
                zona_asignada = "COYOACAN";  
                break;  
            case 6:         
                zona_asignada = "IZTAPALAPA-CENTRAL DE ABASTOS";  
                break;  
            case 7:         
                zona_asignada = "NORTE-BASILICA DE GUADALUPE";  
                break;  
            case 8:         
                zona_asignada = "PERIFERICO SUR-AJUSCO";  
                break;  
            case 9:         
                zona_asignada = "SANTA FE-DESIERTO DE LOS LEONES";  
                break;  
            case 10:        
                zona_asignada = "TLALPAN-TAXQUEÑA";  
                break;  
            case 11:        
                zona_asignada = "TORRE MAYOR-ZONA ROSA";  
                break;  
            case 12:        
                zona_asignada = "W.T.C.-SAN ANGEL-C.U.";  
                break;  
            case 13:        
                zona_asignada = "XOCHIMILCO-MILPA ALTA-TLAHUAC";  
                break;  
        }  
        return zona_asignada;  
    }  
    /**
     * Routes every command in two stages. First the Command reference is compared with each field.
     * If none matched, the source screen is compared with each lazily built List and its selected
     * index is switched on. Selecting in an implicit List delivers List.SELECT_COMMAND, which
     * equals none of the fields, so list selections reach the second stage unless a select command
     * was set, as on the result list.
     */
    public void commandAction(Command comando, Displayable displayable) {  
        if (comando == salir) {  
            exitMIDlet();  
        }  
        else if (comando == buscar){  
            pantallabusqueda();  
        }  
        else if (comando == aceptarbusqueda){  
            //SI EXISTE ALGO EN LA BUSQUEDA ABRO EL MENU DE BUSQUEDA  
            if (txtBusqueda.getString() != null && txtBusqueda.getString().length() > 0) {  
                Buscar_palabra(txtBusqueda.getString());   
            }  
        }  
        else if (comando == actualizar){ 
            // Shows the update link on the detail form through AbrirGenerico, so it gets the
            // abrirlink command and the menu back command.
            AbrirGenerico(null,"ACTUALIZA / UPDATE D-TOUR",null,null,null,"apps.example/dtour.jar",null,null,null,null,null,null,null,null);
        }
        else if (comando == comparte){ 
            // Opens the SMS box with an empty number and a fixed share text. Because mensaje_sms
            // is then non-null, the send thread returns to the main menu instead of the detail
            // form.
            crearSMS("", "D-TOUR  http://apps.example/dtour.jar  Guia turistica/Tourist guide");
            txtSMS.removeCommand(recargar_formulario); //COMPARTIR REGRESA AL MENU PRINCIPAL  
            txtSMS.addCommand(menu);  
        }
        else if (comando == acercade) {   
            aviso_acercade();   
        }  
        else if (comando == configuracion) {   
            panel_configuracion();   
        }  
        else if (comando == guardar_configuracion) {   
            // The selected indexes are stored directly. Zone index 0 means all zones, and call
            // indexes 0, 1 and 2 select the local, national and international prefix rules.
            System.out.println("ZONA:"+seleccion_zona.getSelectedIndex());  
            zona_busqueda = seleccion_zona.getSelectedIndex();  
            System.out.println("TIPO LLAMADA:"+seleccion_llamada.getSelectedIndex());  
            tipo_llamada = seleccion_llamada.getSelectedIndex();  
            // This does nothing when the menu already exists; it matters only if settings are
            // saved before the menu was ever built.
            crear_opciones_menu_principal();   
            display.setCurrent(opciones_menu_principal);  
        }  
        else if (comando == abrirencontrado) {  
            rs = new RegistroRms(ID_RMS); //ABRIR DE NUEVO: MICROEMULATOR CIERRA LA ZONA AL PRIMER CIERRE  
            // Row n of registros maps to recordsId[n]. Choosing the third result, for example,
            // reads recordsId[2], the third ID produced by the same filtered, sorted enumeration.
            Registro rs_l = rs.getRegistro(recordsId[registros.getSelectedIndex()]);  
            id_sel = rs_l.getId();  
            empresa_sel = rs_l.getEmpresa();  
            tel_sel = rs_l.getTel_1();  
            cel_sel = rs_l.getTel_2();  
            email_sel = rs_l.getEmail();  
            link_sel = rs_l.getWeb();  
            direccion_sel = rs_l.getDireccion();  
            precio_sel = rs_l.getPrecio();  
            horario_sel = rs_l.getHorario();  
            sugerencias_sel = rs_l.getSugerencias();  
            ubicacion_sel = rs_l.getUbicacion();  
            video_sel = rs_l.getVideo();  
            lat_sel = rs_l.getLat();  
            lon_sel = rs_l.getLon();  

            //PASANDO DATOS AL FORMULARIO  
            empresa.setText(rs_l.getEmpresa().toUpperCase());  
            //CARGAR TXT DESCRIPCION DESDE URL INSTALADO   
            if(id_sel != null && id_sel.length() > 0) {  
                String ruta = null;  
                switch(idioma){  
                    case 1:   
                        // For an id of alameda in Spanish, the path is
                        // /txt_comerciales/alameda-es.txt. A missing resource makes leerTXT return
                        // null, and the description stays empty.
                        ruta = "/txt_comerciales/"+id_sel+"-es.txt";           
                        break;  
                    default:  
                        ruta = "/txt_comerciales/"+id_sel+"-en.txt";           
                        break;  
                }  
                String desc = leerTXT(ruta);  
                descripcion.setText(desc);   
                desc = null;  
            } else {  
                descripcion.setText(null);   
            }  
            // Optional commands are removed, then re-added only for the fields this entry has;
            // removing a command that is not present has no effect. Item texts are not reset here,
            // so this path relies on regresaralista having cleared them after the previous entry.
            formulario.removeCommand(mas_informacion);   
            formulario.removeCommand(llamar);  
            formulario.removeCommand(abrirlink);  
            formulario.removeCommand(llamar);  
            formulario.removeCommand(llamar_cel);  
            formulario.removeCommand(abriremail);  
            formulario.removeCommand(video);   
            formulario.removeCommand(mapa);   

            //AGREGAMOS COMANDOS
            if(id_sel != null && id_sel.length() > 0) {  
                formulario.addCommand(mas_informacion);                 
            }  
            // Phone text and the call command appear only for a non-empty value; the other text
            // items below follow the same rule.
            if(tel_sel != null && tel_sel.length() > 0) {  
                telefono.setText("Tel:\n"+rs_l.getTel_1());  
                formulario.addCommand(llamar);  
            }  
            if(cel_sel != null && cel_sel.length() > 0) {  
                formulario.addCommand(llamar_cel);  
            }     
            if(direccion_sel != null && direccion_sel.length() > 0) {  
                direccion.setText("Direccion:\n"+rs_l.getDireccion());  
            }  
            if(precio_sel != null && precio_sel.length() > 0) {  
                precio.setText("Precio:\n"+rs_l.getPrecio());  
            }  
            if(horario_sel != null && horario_sel.length() > 0) {  
                horario.setText("Horario:\n"+rs_l.getHorario());  
            }  
            if(sugerencias_sel != null && sugerencias_sel.length() > 0) {  
                sugerencias.setText("Sugerencias:\n"+rs_l.getSugerencias());  
            }      
            if(ubicacion_sel != null && ubicacion_sel.length() > 0) {  
                ubicacion.setText("Ubicacion:\n"+rs_l.getUbicacion());  
            }                     
            if(video_sel != null && video_sel.length() > 0) {  
                formulario.addCommand(video);   
            }      
            if(lat_sel != null && lat_sel.length() > 0) {  
                formulario.addCommand(mapa);   
            }  
            if(link_sel != null && link_sel.length() > 0) {  
                web.setText(rs_l.getWeb());  
                formulario.addCommand(abrirlink);      
            }  
            if(email_sel != null && email_sel.length() > 0) {  
                formulario.addCommand(abriremail);  
            }  
            formulario.setTicker(new Ticker(empresa_sel.toUpperCase()));  
            //FIN AGREGAMOS COMANDOS  
            formulario.addCommand(sms);  
            formulario.addCommand(pim);  
            formulario.addCommand(regresaralista);  
            formulario.setCommandListener(this);  
            formulario.setItemStateListener(this);  
            display.setCurrent(formulario);  
            rs_l = null;  
        }  
        else if (comando == sms){  
            crearSMS(null, null);  
        }  
        else if (comando == enviar_sms){  
            String direccion = "sms://"+txtSMS.getString();  
            String mensaje = mensaje_sms;  
            // Without a preset text, the message is built from the current entry, for example
            // "NAME Tel:12345678 Dir:STREET 1".
            if (mensaje == null) {  
                StringBuffer sbSMS = new StringBuffer();  
                sbSMS.append(empresa_sel).append(" Tel:").append(tel_sel).append(" Dir:").append(direccion_sel);  
                mensaje = sbSMS.toString();  
            }  
            // The anonymous Thread can only read final locals, hence these copies.
            final String direccion_envio = direccion;  
            final String mensaje_envio = mensaje;  
            new Thread() { //EL ENVIO ESPERA A LA RED O AL PERMISO: FUERA DEL HILO DE LA INTERFAZ  
                public void run() {  
                    String direccion = direccion_envio;  
                    String mensaje = mensaje_envio;  
                    MessageConnection conn = null;  
                    // An empty message sends nothing and shows nothing. conn stays null, so the
                    // close step is skipped too.
                    if(mensaje!=null && mensaje.length()>0){  
                        try{  
                            conn = (MessageConnection)Connector.open(direccion);  
                            TextMessage msg = (TextMessage) conn.newMessage(MessageConnection.TEXT_MESSAGE);  
                            msg.setAddress(direccion);  
                            msg.setPayloadText(mensaje);  
                            conn.send(msg);  
                            txtSMS.setString("");   
                            direccion = null;   
                            mensaje = null;  
                            if (mensaje_sms != null) {  
                                display.setCurrent(opciones_menu_principal);  
                            } else {  
                                display.setCurrent(formulario);  
                            }  
                        }catch (Throwable t){  
                            t.printStackTrace();  
                            Alert aviso = new Alert("SMS", "No enviado / Not sent", null, null);  
                            aviso.setTimeout(Alert.FOREVER);  
                            display.setCurrent(aviso);  
                        }  
                    }  
                    // Closes the connection whether or not the send succeeded, and clears the
                    // typed number.
                    if (conn != null){  
                        try{  
                            conn.close();  
                        }catch(IOException e){  
                        }  
                        txtSMS.setString("");   
                    }  
                }  
            }.start();  
        }  
        else if (comando == pim){  
            // Passes the current entry's name, both phone numbers and e-mail. CrearContacto does
            // nothing when the name is null.
            CrearContacto(empresa_sel,tel_sel,cel_sel,email_sel);  
        }  
        else if (comando == mas_informacion) {  
            // One canvas is kept for the MIDlet's life. An existing one has its sound stopped
            // before it receives the new entry's parameters.
            if (playerGUI == null) {  
                playerGUI = new ImagenCanvas(display);  
            } else {  
                playerGUI.stopSound();  
            }  
            // Passes the commercial image folder, the entry id, name and address and a MIDI
            // resource; the canvas is then started and shown.
            playerGUI.setParam("/img_comerciales/", id_sel, 0xffffff, empresa_sel, direccion_sel, 1, "/sonidos/g.mid");  
            playerGUI.playSound();  
            display.setCurrent(playerGUI);  
        }  
        else if (comando == video){  
            if(video_sel != null && video_sel.length() > 0) {  
                ejecutar_en_dispositivo(3, video_sel);  
            }  
        }  
        else if (comando == regresaralista) { 
            //VALORES
            id_sel = null;  
            // Going back to the result list clears the whole entry state and every command that
            // opening a search hit added, including sms, pim and this back command itself. The
            // next opened entry therefore starts from an empty form.
            empresa_sel = null; 
            tel_sel = null; 
            cel_sel = null; 
            email_sel = null; 
            link_sel = null; 
            direccion_sel = null; 
            video_sel = null; 
            precio_sel = null; 
            horario_sel = null; 
            sugerencias_sel = null; 
            ubicacion_sel = null; 
            lat_sel = null; 
            lon_sel = null; 
            
            //IMAGENES
            logo_1 = null;   
            logo_2 = null;   
            
            //FORMULARIO
            descripcion.setText(null);   
            direccion.setText(null);   
            precio.setText(null);   
            horario.setText(null);   
            sugerencias.setText(null);   
            ubicacion.setText(null);   
            telefono.setText(null);   
            web.setText(null);   

            //COMANDOS
            formulario.removeCommand(mas_informacion);   
            formulario.removeCommand(llamar);  
            formulario.removeCommand(abrirlink);  
            formulario.removeCommand(llamar);  
            formulario.removeCommand(llamar_cel);  
            formulario.removeCommand(abriremail);  
            formulario.removeCommand(video);  
            formulario.removeCommand(mapa);  
            formulario.removeCommand(sms);  
            formulario.removeCommand(pim);  
            formulario.removeCommand(regresaralista);   
            formulario.removeCommand(cancelar);  
            display.setCurrent(registros);  
        }  
        else if (comando ==  cancelar){   
            // Re-registers this listener before showing the result list again.
            registros.setCommandListener(this);  
            display.setCurrent(registros);  
        }  
        else if (comando ==  recargar_formulario){   
            // Returns from the SMS box to the detail form and re-registers both listeners.
            formulario.setCommandListener(this);  
            formulario.setItemStateListener(this);  
            display.setCurrent(formulario);  
        }  
        else if (comando ==  menu){   
            // Clears the entry state, makes sure the main menu exists, and shows it.
            VaciarFormulario();   
            crear_opciones_menu_principal();   
            display.setCurrent(opciones_menu_principal);  
            System.gc();         
        }    
        else if (comando == llamar){  
            // Dials through ejecutar_en_dispositivo with type 1, which adds a prefix according to
            // tipo_llamada. Without a phone, the localized not-available text appears in an alert
            // that stays until dismissed.
            if(tel_sel != null && tel_sel.length() > 0) {  
                ejecutar_en_dispositivo(1, tel_sel);   
            } else {  
                String ruta = null;  
                switch(idioma){  
                    case 1:  
                        ruta = "/txt_iu/no_disponible-es.txt";  
                        break;  
                    default:  
                        ruta = "/txt_iu/no_disponible-en.txt";  
                        break;  
                }  
                String txt = leerTXT(ruta); 
                Alert aviso = new Alert("Info", txt, null, null);  
                aviso.setTimeout(Alert.FOREVER);  
                display.setCurrent(aviso);  
                ruta= null;  
                txt= null;   
                System.gc();  
            }  
        }  
        else if (comando == llamar_cel){  
            if(cel_sel != null && cel_sel.length() > 0) {  
                // Same as llamar, but for the second number in cel_sel. The about box leaves
                // cel_sel null, so there it always shows the alert.
                ejecutar_en_dispositivo(1, cel_sel);  
            } else {  
                String ruta = null;  
                switch(idioma){  
                    case 1:  
                        ruta = "/txt_iu/no_disponible-es.txt";  
                        break;  
                    default:  
                        ruta = "/txt_iu/no_disponible-en.txt";  
                        break;  
                }  
                String txt = leerTXT(ruta);    
                Alert aviso = new Alert("Info", txt, null, null);  
                aviso.setTimeout(Alert.FOREVER);  
                display.setCurrent(aviso);  
                ruta= null;  
                txt= null;   
                System.gc();  
            }  
        }  
        else if (comando == abriremail){  
            if(email_sel != null && email_sel.length() > 0) {  
                // E-mail uses type 4, so the address gets mailto: in front.
                ejecutar_en_dispositivo(4, email_sel);  
            } else {  
                String ruta = null;  
                switch(idioma){  
                    case 1:  
                        ruta = "/txt_iu/no_disponible-es.txt";  
                        break;  
                    default:  
                        ruta = "/txt_iu/no_disponible-en.txt";  
                        break;  
                }  
                String txt = leerTXT(ruta);  
                Alert aviso = new Alert("Info", txt, null, null);  
                aviso.setTimeout(Alert.FOREVER);  
                display.setCurrent(aviso);  
                ruta= null;  
                txt= null;   
                System.gc();  
            }  
        }  
        else if (comando == abrirlink){  
            if(link_sel != null && link_sel.length() > 0) {  
                ejecutar_en_dispositivo(3, link_sel);   
            } else {  
                String ruta = null;  
                switch(idioma){  
                    case 1:  
                        ruta = "/txt_iu/no_disponible-es.txt";  
                        break;  
                    default:  
                        ruta = "/txt_iu/no_disponible-en.txt";  
                        break;  
                }   
                String txt = leerTXT(ruta);   
                Alert aviso = new Alert("Info", txt, null, null);  
                aviso.setTimeout(Alert.FOREVER);  
                display.setCurrent(aviso);  
                ruta= null;  
                txt= null;   
                System.gc();  
            }  
        }  
        
        else if (comando ==  legal) {  
            // Shows the legal text resource for the current language in an alert that stays until
            // dismissed. The command exists only after aviso_acercade has created it.
            String ruta = null;  
            switch(idioma){  
                case 1:  
                    ruta = "/txt_iu/legal-es.txt";  
                    break;  
                default:  
                    ruta = "/txt_iu/legal-en.txt";  
                    break;  
            }  
            String txt = leerTXT(ruta);    
            Alert aviso = new Alert("Legal", txt, null, null);  
            aviso.setTimeout(Alert.FOREVER);  
            display.setCurrent(aviso);  
            
            ruta= null;  
            txt= null;   
            System.gc();  
        }  
        
        else if (comando ==  contrataciones) {  
            // Same pattern as legal, with the hiring text resource.
            String ruta = null;  
            switch(idioma){  
                case 1:  
                    ruta = "/txt_iu/contrataciones-es.txt";  
                    break;  
                default:  
                    ruta = "/txt_iu/contrataciones-en.txt";  
                    break;  
            }  
            String txt = leerTXT(ruta);    
            Alert aviso = new Alert("Contrataciones", txt, null, null);  
            aviso.setTimeout(Alert.FOREVER);  
            display.setCurrent(aviso);  
            ruta= null;  
            txt= null;   
            System.gc();  
        }  
        
        else if (comando == regresaralista_servicios) {  
            // Returns from the airline, bus or embassy list to the transport list after clearing
            // the entry state.
            VaciarFormulario();   
            System.gc();         
            display.setCurrent(directorio_tel_ser);  
        }  
        else if (comando == regresarlista_agencias) {  
            // The agency, tools and emergency back commands follow the same pattern, each
            // returning to its own parent list.
            VaciarFormulario();   
            System.gc();         
            display.setCurrent(opciones_agencias);
        }  
        else if (comando == regresarlista_herramientas) {  
            VaciarFormulario();   
            System.gc();         
            display.setCurrent(opciones_herramientas);
        }  
        else if (comando == regresarlista_emergencias) {  
            VaciarFormulario();   
            System.gc();         
            display.setCurrent(directorio_tel_emg);
        }  
        else if (comando == ayuda){  
            // The help title comes from Idioma and the body from the help text resource for the
            // current language.
            String ruta = null;  
            switch(idioma){  
                case 1:  
                    ruta = "/txt_iu/ayuda-es.txt";  
                    break;  
                default:  
                    ruta = "/txt_iu/ayuda-en.txt";  
                    break;  
            }  
            String txt = leerTXT(ruta);    
            Alert aviso = new Alert(Idioma.getString(13), txt, null, null);  
            aviso.setTimeout(Alert.FOREVER);  
            display.setCurrent(aviso);  
            ruta= null;  
            txt= null;   
            System.gc();  
        }  
        else if (displayable == opciones_menu_principal){  
            // Case numbers follow the main menu's item order. Cases 1 and 3 pass the item's own
            // label to Buscar_categoria, so in Spanish index 1 searches for HOSPEDAJE followed by
            // the zone. Case 6 opens the search box and case 11 the about box.
            switch(opciones_menu_principal.getSelectedIndex()) {  
                case 0:   
                    crear_opciones_sitios_interes();   
                    break;   
                case 1:   
                    Buscar_categoria(opciones_menu_principal.getString(opciones_menu_principal.getSelectedIndex()));   
                    break;  
                case 2:   
                    crear_opciones_restaurantes(); 
                    break;  
                case 3:   
                    Buscar_categoria(opciones_menu_principal.getString(opciones_menu_principal.getSelectedIndex())); 
                    break;  
                case 4:   
                    crear_opciones_agencias();   
                    break;  
                case 5:   
                    // The fixed id sabiasque makes AbrirGenerico load
                    // /txt_comerciales/sabiasque-es.txt or -en.txt as the description and add the
                    // more-info command.
                    AbrirGenerico("sabiasque","¿SABIAS QUE? / DID YOU KNOW?",null,null,null,null,null,null,null,null,null,null,null,null);   
                    break;  
                case 6:   
                    pantallabusqueda();   
                    break;            
                case 7:   
                    crear_opciones_multimedia();   
                    break;  
                case 8:   
                    crear_opciones_herramientas();   
                    break;
                case 9://SERVICIOS  
                    crear_directorio_tel_ser();   
                    break;            
                case 10://EMERGENCIAS  
                    crear_directorio_tel_emg();   
                    break;  
                case 11:   
                    aviso_acercade();   
                    break;  
            }  
        }  
        
        else if (displayable == opciones_agencias){
            // Indexes 0 to 5 open sub-lists. Index 6 shows a fixed entry with phone, e-mail and
            // web on the detail form.
            switch(opciones_agencias.getSelectedIndex()) {   
                case 0:   
                    crear_opciones_agencias_viajes();   
                    break;
                case 1:   
                    crear_opciones_guias();   
                    break;
                case 2:   
                    crear_opciones_autos();   
                    break;  
                case 3:   
                    crear_opciones_casas_cambio();   
                    break; 
                case 4:   
                    crear_opciones_recorridos();   
                    break;    
                case 5:   
                    crear_opciones_taxis();   
                    break;  
                case 6:   
                    AbrirGenerico("exe","EXE","24544160",null,"contecto@exeinservice.com","www.exeinservice.com", null, null, null, null, null, null, null, null);  
                    break;  
            }
        }
            
        else if (displayable == opciones_multimedia){
            if(idioma == 1){  
                switch(opciones_multimedia.getSelectedIndex()) {   
                    case 0:   
                        ejecutar_en_dispositivo(3, "apps.example/dtour/Alameda-es.3gp");  
                        break;  
                    case 1:   
                        ejecutar_en_dispositivo(3, "apps.example/dtour/Reforma-es.3gp");  
                        break;  
                    case 2:   
                        ejecutar_en_dispositivo(3, "apps.example/dtour/Zocalo-es.3gp");  
                        break;  
                }  
            }else{  
                switch(opciones_multimedia.getSelectedIndex()) {  
                    case 0:   
                        ejecutar_en_dispositivo(3, "apps.example/dtour/Alameda-en.3gp");  
                        break;  
                    case 1:   
                        ejecutar_en_dispositivo(3, "apps.example/dtour/Reforma-en.3gp");  
                        break;  
                    case 2:   
                        ejecutar_en_dispositivo(3, "apps.example/dtour/Zocalo-en.3gp");  
                        break;  
                }  
            }  
        }  
        else if (displayable == opciones_herramientas){
            // Indexes 0 and 1 open fixed web pages through type 3; index 2 opens the on-line
            // services sub-list, whose back command returns here.
            switch(opciones_herramientas.getSelectedIndex()) {  
                case 0:   
                    ejecutar_en_dispositivo(3, "www.bbc.co.uk/weather/mobile/5day.wml?world=6364#index");  //CLIMA BBC
                    break;  
                case 1:   
                    ejecutar_en_dispositivo(3, "www.bbc.co.uk/weather/mobile/i/index.shtml");  //NOTICIAS
                    break;
                case 2:   
                    crear_opciones_wap();   
                    break;            
            }  
        }  
        else if (displayable == directorio_tel_ser){//SERVICIOS  
            // Indexes 0 to 2 open sub-lists; 3 to 7 dial fixed numbers, each shaped by the prefix
            // rules of ejecutar_en_dispositivo.
            switch(directorio_tel_ser.getSelectedIndex()) {  
                case 0:   
                    crear_directorio_aer();  
                    break;  
                case 1:   
                    crear_directorio_aut();  
                    break;   
                case 2:  
                    crear_directorio_emb(); 
                    break;
                case 3:   
                    ejecutar_en_dispositivo(1, "30026300");  
                    break;     
                case 4:   
                    ejecutar_en_dispositivo(1, "56581111");  
                    break;  
                case 5:   
                    ejecutar_en_dispositivo(1, "018000089090");  
                    break;  
                case 6:   
                    ejecutar_en_dispositivo(1, "52560717");  
                    break;  
                case 7:   
                    ejecutar_en_dispositivo(1, "51332424");  
                    break;  
            }  
        }  
        else if (displayable == directorio_tel_emg){//EMERGENCIAS  
            // Indexes 0 and 1 open the medical and veterinary lists; 2 to 6 dial directly. Index 4
            // is three digits long, so it is dialed bare whatever tipo_llamada says.
            switch(directorio_tel_emg.getSelectedIndex()){ 
                case 0:
                    crear_opciones_medicos();
                    break;
                case 1:
                    crear_opciones_veterinarios();
                    break;
                case 2:   
                    ejecutar_en_dispositivo(1, "57683700");  
                    break;     
                case 3:   
                    ejecutar_en_dispositivo(1, "53951111");  
                    break;        
                case 4:   
                    ejecutar_en_dispositivo(1, "066");  
                    break;     
                case 5:   
                    ejecutar_en_dispositivo(1, "52508221");  
                    break;                 
                case 6:   
                    ejecutar_en_dispositivo(1, "55323800");  
                    break;  
            }  
        }  
        else if (displayable == directorio_tel_aut){  
            // Indexes 0 to 3 show terminal entries on the detail form, and 4 to 7 dial directly.
            switch(directorio_tel_aut.getSelectedIndex()) {  
                case 0:   
                    AbrirGenerico(null,"TERMINAL CENTRAL DEL NORTE CIEN METROS","55871552",null,null,null,"AV. 100 METROS 4907   COL.MAGDALENA DE LAS SALINAS",null,null,null,null,null,null,null);
                    break;  
                case 1:   
                    AbrirGenerico(null,"TERMINAL CENTRAL DEL SUR","56899745",null,null,null,"AV. TAXQUEÑA 1320   COL.CAMPESTRE CHURUBUSCO",null,null,null,null,null,null,null);
                    break;  
                case 2:   
                    AbrirGenerico(null,"TERMINAL DE AUTOBUSES TAPO","57625414",null,null,null,"AV. ING. EDUARDO MOLINA   COL.MOCTEZUMA",null,null,null,null,null,null,null);
                    break;  
                case 3:   
                    AbrirGenerico(null,"TERMINAL DE AUTOBUSES DE PONIENTE","52714519",null,null,null,"SUR 122 Y AV. RIO DE TACUBAYA   COL.REAL DEL MONTE",null,null,null,null,null,null,null);
                    break;
                case 4:   
                    ejecutar_en_dispositivo(1, "55679654");  
                    break;  
                case 5:   
                    ejecutar_en_dispositivo(1, "51332424");  
                    break;  
                case 6:   
                    ejecutar_en_dispositivo(1, "51332424");  
                    break;  
                case 7:   
                    ejecutar_en_dispositivo(1, "51332433");  
                    break;  
            }  
        }  
        else if (displayable == directorio_tel_aer){  
            // Index 0 shows the airport on the detail form. Every other index dials the airline at
            // the same position in crear_directorio_aer.
            switch(directorio_tel_aer.getSelectedIndex()) {  
                case 0: //AEROPUERTO INT BENITO JUAREZ
                    AbrirGenerico(null,"AEROPUERTO INT BENITO JUAREZ","24822424",null,"comentarios@aicm.com.mx","www.aicm.com.mx","CAPITÁN CARLOS LEÓN S/ N   COL.PEÑÓN DE LOS BAÑOS. C.P.15620 DELEGACIÓN VENUSTIANO CARRANZA",null,null,null,null,null,null,null);
                    break;  
                case 1: //A. ARGENTINAS   
                    ejecutar_en_dispositivo(1, "55237097");  
                    break;  
                case 2: //AEROMAR  
                    ejecutar_en_dispositivo(1, "51331111");  
                    break;  
                case 3: //AEROMEXICO  
                    ejecutar_en_dispositivo(1, "51334000");  
                    break;  
                case 4: //AIR FRANCE  
                    ejecutar_en_dispositivo(1, "21228200");  
                    break;  
                case 5: //ALASKA AIR  
                    ejecutar_en_dispositivo(1, "52086949");  
                    break;  
                case 6: //AMERICAN AIR  
                    ejecutar_en_dispositivo(1, "52091400");  
                    break;  
                case 7: //CUBANA DE AVIACION  
                    ejecutar_en_dispositivo(1, "52550646");  
                    break;  
                case 8: //BRITISH AIR  
                    ejecutar_en_dispositivo(1, "53870300");  
                    break;  
                case 9: //CANADIAN AIR  
                    ejecutar_en_dispositivo(1, "52076611");  
                    break;  
                case 10://CONTINENTAL AIR  
                    ejecutar_en_dispositivo(1, "52835500");  
                    break;  
                case 11://COPA AIR  
                    ejecutar_en_dispositivo(1, "52412004");  
                    break;  
                case 12://IBERIA  
                    ejecutar_en_dispositivo(1, "11011515");  
                    break;  
                case 13://INTERJET  
                    ejecutar_en_dispositivo(1, "11025555");  
                    break;  
                case 14://JAPAN AIR.  
                    ejecutar_en_dispositivo(1, "52420150");  
                    break;  
                case 15://NORTHWEST AIR  
                    ejecutar_en_dispositivo(1, "52795390");  
                    break;  
                case 16://LAN CHILE  
                    ejecutar_en_dispositivo(1, "5665211");  
                    break;  
                case 17://LUFTHANSA  
                    ejecutar_en_dispositivo(1, "52300000");  
                    break;  
                case 18://UNITED AIR  
                    ejecutar_en_dispositivo(1, "56270222");  
                    break;  
                case 19://VARIG  
                    ejecutar_en_dispositivo(1, "52809027");  
                    break;  
                case 20://VOLARIS  
                    ejecutar_en_dispositivo(1, "11028000");  
                    break;  
            }  
        }    
        else if (displayable == directorio_tel_emb){
            // Positions follow the country-code labels appended in crear_directorio_emb; index 7,
            // for example, is the US row. Each case dials directly.
            switch(directorio_tel_emb.getSelectedIndex()) {  
                case 0: //DE
                    ejecutar_en_dispositivo(1, "52832200");  
                    break;  
                case 1: //AT  
                    ejecutar_en_dispositivo(1, "52544418");  
                    break;   
                case 2: //BE  
                    ejecutar_en_dispositivo(1, "52800758");  
                    break;  
                case 3: //BR  
                    ejecutar_en_dispositivo(1, "52014531");  
                    break;  
                case 4: //CA  
                    ejecutar_en_dispositivo(1, "57247900");  
                    break;  
                case 5: //CN  
                    ejecutar_en_dispositivo(1, "56160609");  
                    break;  
                case 6: //DK  
                    ejecutar_en_dispositivo(1, "52553339");  
                    break;  
                case 7: //US  
                    ejecutar_en_dispositivo(1, "50802000");  
                    break;  
                case 8: //FR   
                    ejecutar_en_dispositivo(1, "91719700");  
                    break;  
                case 9: //GR  
                    ejecutar_en_dispositivo(1, "52021463");  
                    break;  
                case 10://IT  
                    ejecutar_en_dispositivo(1, "55963655");  
                    break;  
                case 11://JP  
                    ejecutar_en_dispositivo(1, "52110028");  
                    break;  
                case 12://NO  
                    ejecutar_en_dispositivo(1, "55403486");  
                    break;  
                case 13:  //GB  
                    ejecutar_en_dispositivo(1, "52428500");  
                    break;  
                case 14: //SE  
                    ejecutar_en_dispositivo(1, "91785010");  
                    break;  
                case 15: //CH  
                    ejecutar_en_dispositivo(1, "91784370");  
                    break;                    
            }  
        }    
        else if(displayable == opciones_sitios_interes) {  
            // The switch has only a default, so every item searches for its own label as a
            // category.
            switch(opciones_sitios_interes.getSelectedIndex()) {  
                default:    
                    Buscar_categoria(opciones_sitios_interes.getString(opciones_sitios_interes.getSelectedIndex()));   
                    break;  
            }  
        } 
        else if(displayable == opciones_restaurantes) {  
            // Items 0 and 1 are category labels searched together with the zone. Later items are
            // free-text searches. Comida japonesa, for example, matches records whose keywords
            // contain "restaurante Comida japonesa Japanese food".
            switch(opciones_restaurantes.getSelectedIndex()) {  
                case 0: //RESTAURANTES  
                    Buscar_categoria(opciones_restaurantes.getString(opciones_restaurantes.getSelectedIndex()));   
                    break;  
                case 1: //CAFETERIAS  
                    Buscar_categoria(opciones_restaurantes.getString(opciones_restaurantes.getSelectedIndex()));   
                    break; 
                default:   
                    Buscar_palabra(opciones_restaurantes.getString(opciones_restaurantes.getSelectedIndex()));   
                    break;  
            }  
        }
        else if(displayable == opciones_wap){
            switch(opciones_wap.getSelectedIndex()) {   
                case 0:   
                    ejecutar_en_dispositivo(3, "cinepolis.com.mx");   
                    break; 
            }  
        }
        
        else if(displayable == opciones_agencias_viajes){
            // AbrirGenerico arguments are positional: id, name, phone, mobile, e-mail, web,
            // address, then video, price, hours, suggestions, location, latitude, longitude. A
            // null or empty value leaves its text unset and its command off.
            switch(opciones_agencias_viajes.getSelectedIndex()) {   
                case 0:  
                    AbrirGenerico(null,"Paque-T-Vayas","16698200",null,"contacto@agencia.example",null,"Edgar Allan Poe 235 Col.Polanco Reforma", null, null, null, null, null, null, null);     
                    break; 
                case 1:   
                    AbrirGenerico(null,"OPERADORA TURÍSTICA ZAVATOURS","55299214",null,"zavatours@hotmail.com",null,"PEDRO MORENO 37 INT. 301 Col. Guerrero", null, null, null, null, null, null, null);     
                    break;
                case 2:   
                    AbrirGenerico(null,"GRAYLINE MEXITOURS","55835533",null,"graylinemexico@mexicotours.com.mx","www.mexitours.com.mx","MARTE 95-2 Col. Guerrero", null, null, null, null, null, null, null);     
                    break;
                case 3:  
                    AbrirGenerico(null,"C Y E MEXICO","52121193",null,"info@congress-mexico.com.mx","www.congress-mexico.com.mx","AV CHAPULTEPEC 690 COL.SAN MIGUEL CHAPULTEPEC", null, null, null, null, null, null, null);     
                    break; 
                case 4:   
                    AbrirGenerico(null,"C&E Internacional","52121193",null,"info@mexico-magic.com","www.betanzos.com.mx","Avenida Chapultepec 690A COL. San Miguel Chapultepec", null, null, null, null, null, null, null);     
                    break; 
            }  
        }
        
        else if(displayable == opciones_guias){
            // These entries pass a null web, so the detail form shows no link command for them.
            switch(opciones_guias.getSelectedIndex()) {   
                case 0:  
                    AbrirGenerico(null,"GUIA EJEMPLO UNO","00000001",null,"guia1@correo.example",null,"Calle Ejemplo 1", null, null, null, null, null, null, null);     
                    break; 
                case 1:   
                    AbrirGenerico(null,"GUIA EJEMPLO DOS","00000002",null,null,null,"Calle Ejemplo 2", null, null, null, null, null, null, null);     
                    break;
                case 2:   
                    AbrirGenerico(null,"GUIA EJEMPLO TRES","00000003",null,"guia3@correo.example",null,"Calle Ejemplo 3", null, null, null, null, null, null, null);     
                    break;
            }  
        }  
        
        else if(displayable == opciones_autos){
            switch(opciones_autos.getSelectedIndex()) {   
                case 0:  
                    AbrirGenerico(null,"Avis","55888888",null,null,null,"Avis Renta de autos / Rent a car", null, null, null, null, null, null, null);     
                    break; 
                case 1:   
                    AbrirGenerico(null,"Dollar","56040014",null,null,null,"Dollar Renta de autos / Rent a Car.", null, null, null, null, null, null, null);     
                    break;
            }  
        }  
        
        else if(displayable == opciones_casas_cambio){
            switch(opciones_casas_cambio.getSelectedIndex()) {   
                case 0:  
                    AbrirGenerico(null,"Monex","52300200",null,null,null,"Casa de cambio / Money exchange.", null, null, null, null, null, null, null);     
                    break; 
                case 1:   
                    AbrirGenerico(null,"B&B","53954909",null,null,null,"Casa de cambio / Money exchange. Av. Horacio 1855 203-A", null, null, null, null, null, null, null);     
                    break;
            }  
        }   
            
        else if(displayable == opciones_recorridos){
            // The id turibus gives this entry a description resource and the more-info command,
            // unlike the other fixed entries, which pass a null id.
            switch(opciones_recorridos.getSelectedIndex()) {   
                case 0:  
                    AbrirGenerico("turibus","Turibus","55660055",null,null,"www.turibus.com.mx","Circuito turístico en autobus panorámico.", null, null, null, null, null, null, null);     
                    break;
            }  
        }  
        
        else if(displayable == opciones_taxis){
            switch(opciones_taxis.getSelectedIndex()) {   
                case 0:  
                    // Index 0 also passes a mobile number, so llamar_cel is added for it.
                    AbrirGenerico(null,"Nueva Imagen Taxi Aeropremier","84213701","84213702","contacto@taxisdelaeropuerto.com.mx","www.taxisdelaeropuerto.com.mx",null, null, null, null, null, null, null, null);     
                    break; 
                case 1:   
                    AbrirGenerico(null,"Radio Taxi Seguridad","55521376",null,null,null,null, null, null, null, null, null, null, null);     
                    break;
            }  
        }  
        
        else if(displayable == opciones_medicos){
            switch(opciones_medicos.getSelectedIndex()) {   
                case 0:  
                    AbrirGenerico(null,"Dr. Ejemplo Uno","00000004",null,null,null,"Calle Ejemplo 4", null, null, null, null, null, null, null);     
                    break; 
                case 1:   
                    AbrirGenerico(null,"Dr. Ejemplo Dos","00000005",null,null,null,"Calle Ejemplo 5", null, null, null, null, null, null, null);     
                    break;
                case 2:   
                    AbrirGenerico(null,"Dr. Ejemplo Tres","00000006",null,null,null,"Calle Ejemplo 6", null, null, null, null, null, null, null);     
                    break;
            }  
        }
        
        else if(displayable == opciones_veterinarios){
            switch(opciones_veterinarios.getSelectedIndex()) {   
                case 0:  
                    // Only index 0 has a second number, so only it gets llamar_cel.
                    AbrirGenerico(null,"Dra. Ejemplo Cuatro","00000007","5500000008",null,null,"Calle Ejemplo 7", null, null, null, null, null, null, null);     
                    break; 
                case 1:   
                    AbrirGenerico(null,"Dr. Ejemplo Cinco","00000009",null,null,null,"Calle Ejemplo 8", null, null, null, null, null, null, null);     
                    break;
                case 2:   
                    AbrirGenerico(null,"Dr. Ejemplo Seis","00000010",null,null,null,"Calle Ejemplo 9", null, null, null, null, null, null, null);     
                    break;
            }  
        }
    }                    
    /**
     * Lazy builder, the pattern the list builders below follow. The first call creates, fills,
     * wires and shows the list; later calls only show the stored one. Item order here is the case
     * order in commandAction, and the ticker stays Spanish in both languages.
     */
    private void crear_opciones_agencias() {   
        if(opciones_agencias == null) {  
            opciones_agencias = new List ("AGENCIAS, GUIAS Y SERVICIOS",  
            List.IMPLICIT);  
            opciones_agencias.setTicker(new Ticker(getAppProperty("MIDlet-Name")+" "+EDICION+"  AGENCIAS, GUIAS Y SERVICIOS"));  
            opciones_agencias.setCommandListener(this);       
            switch (idioma){  
                case 1:   
                    opciones_agencias.append("AGENCIAS DE VIAJES",imagenes[11]);  
                    opciones_agencias.append("GUIAS DE TURISTAS",imagenes[60]); 
                    opciones_agencias.append("AUTOS (RENTA)",imagenes[12]); 
                    opciones_agencias.append("CASAS DE CAMBIO",imagenes[13]); 
                    opciones_agencias.append("RECORRIDOS TURISTICOS",imagenes[38]); 
                    opciones_agencias.append("TAXIS",imagenes[15]); 
                    opciones_agencias.append("LIFE & BUSINESS COACHING",imagenes[4]); 
                    break;  
                default:   
                    opciones_agencias.append("TRAVEL AGENCIES",imagenes[11]);  
                    opciones_agencias.append("TOURIST GUIDES",imagenes[60]); 
                    opciones_agencias.append("CAR RENTAL",imagenes[12]);
                    opciones_agencias.append("MONEY EXCHANGE",imagenes[13]); 
                    opciones_agencias.append("TOURIST CIRCUITS",imagenes[38]); 
                    opciones_agencias.append("TAXIS",imagenes[15]); 
                    opciones_agencias.append("LIFE & BUSINESS COACHING",imagenes[4]); 
                    break;  
            }  
            opciones_agencias.addCommand(menu);    
            opciones_agencias.setCommandListener(this);       
            display.setCurrent(opciones_agencias);  
            System.gc();  
        } else {  
            display.setCurrent(opciones_agencias);  
        }   
        System.gc();  
    }       
    
    /**
     * Rows share one icon and carry regresarlista_agencias, which clears the entry state and
     * returns to the agencies list.
     */
    private void crear_opciones_agencias_viajes() {   
        if(opciones_agencias_viajes == null) {  
            opciones_agencias_viajes = new List ("AGENCIAS DE VIAJES",  
            List.IMPLICIT);  
            opciones_agencias_viajes.setTicker(new Ticker(getAppProperty("MIDlet-Name")+" "+EDICION+"  AGENCIAS DE VIAJES"));  
            opciones_agencias_viajes.setCommandListener(this);       
            opciones_agencias_viajes.append("Paque-T-Vayas",imagenes[11]); 
            opciones_agencias_viajes.append("OPERADORA TURÍSTICA ZAVATOURS",imagenes[11]); 
            opciones_agencias_viajes.append("GRAYLINE MEXITOURS",imagenes[11]); 
            opciones_agencias_viajes.append("C Y E MEXICO",imagenes[11]); 
            opciones_agencias_viajes.append("C&E Internacional",imagenes[11]); 
            opciones_agencias_viajes.addCommand(regresarlista_agencias);    
            opciones_agencias_viajes.setCommandListener(this);       
            display.setCurrent(opciones_agencias_viajes);  
            System.gc();  
        } else {  
            display.setCurrent(opciones_agencias_viajes);  
        }   
        System.gc();  
    } 
    
    /**
     * Title and ticker hold both languages, so there is no idioma switch.
     */
    private void crear_opciones_guias() {   
        if(opciones_guias == null) {  
            opciones_guias = new List ("GUIAS DE TURISTAS / TOURIST GUIDES",  
            List.IMPLICIT);  
            opciones_guias.setTicker(new Ticker(getAppProperty("MIDlet-Name")+" "+EDICION+"  GUIAS DE TURISTAS / TOURIST GUIDES"));  
            opciones_guias.setCommandListener(this);       
            opciones_guias.append("GUIA EJEMPLO UNO",imagenes[60]); 
            opciones_guias.append("GUIA EJEMPLO DOS",imagenes[60]); 
            opciones_guias.append("GUIA EJEMPLO TRES",imagenes[60]); 
            opciones_guias.addCommand(regresarlista_agencias);    
            opciones_guias.setCommandListener(this);       
            display.setCurrent(opciones_guias);  
            System.gc();  
        } else {  
            display.setCurrent(opciones_guias);  
        }   
        System.gc();  
    }  
    
    /**
     * Two rows, matched by cases 0 and 1 of the car-rental branch in commandAction.
     */
    private void crear_opciones_autos() {   
        if(opciones_autos == null) {  
            opciones_autos = new List ("RENTA DE AUTOS / RENT A CAR",  
            List.IMPLICIT);  
            opciones_autos.setTicker(new Ticker(getAppProperty("MIDlet-Name")+" "+EDICION+"  RENTA DE AUTOS / RENT A CAR"));  
            opciones_autos.setCommandListener(this);       
            opciones_autos.append("AVIS",imagenes[12]); 
            opciones_autos.append("DOLLAR",imagenes[12]); 
            opciones_autos.addCommand(regresarlista_agencias);    
            opciones_autos.setCommandListener(this);       
            display.setCurrent(opciones_autos);  
            System.gc();  
        } else {  
            display.setCurrent(opciones_autos);  
        }   
        System.gc();  
    } 
    
    /**
     * Two rows, matched by cases 0 and 1 of the money-exchange branch.
     */
    private void crear_opciones_casas_cambio() {   
        if(opciones_casas_cambio == null) {  
            opciones_casas_cambio = new List ("CASAS DE CAMBIO / MONEY EXCHANGE",  
            List.IMPLICIT);  
            opciones_casas_cambio.setTicker(new Ticker(getAppProperty("MIDlet-Name")+" "+EDICION+"  CASAS DE CAMBIO / MONEY EXCHANGE"));  
            opciones_casas_cambio.setCommandListener(this);       
            opciones_casas_cambio.append("MONEX",imagenes[13]); 
            opciones_casas_cambio.append("B&B",imagenes[13]); 
            opciones_casas_cambio.addCommand(regresarlista_agencias);    
            opciones_casas_cambio.setCommandListener(this);       
            display.setCurrent(opciones_casas_cambio);  
            System.gc();  
        } else {  
            display.setCurrent(opciones_casas_cambio);  
        }   
        System.gc();  
    } 
    /**
     * A single row; case 0 of its branch opens the only fixed entry that has a description id.
     */
    private void crear_opciones_recorridos() {   
        if(opciones_recorridos == null) {  
            opciones_recorridos = new List ("RECORRIDOS TURISTICOS",  
            List.IMPLICIT);  
            opciones_recorridos.setTicker(new Ticker(getAppProperty("MIDlet-Name")+" "+EDICION+"  RECORRIDOS TURISTICOS"));  
            opciones_recorridos.setCommandListener(this);       
            opciones_recorridos.append("TURIBUS",imagenes[38]); 
            opciones_recorridos.addCommand(regresarlista_agencias);    
            opciones_recorridos.setCommandListener(this);       
            display.setCurrent(opciones_recorridos);  
            System.gc();  
        } else {  
            display.setCurrent(opciones_recorridos);  
        }   
        System.gc();  
    } 
    /**
     * Two rows; the first opens an entry with both a phone and a mobile number.
     */
    private void crear_opciones_taxis() {   
        if(opciones_taxis == null) {  
            opciones_taxis = new List ("TAXIS",  
            List.IMPLICIT);  
            opciones_taxis.setTicker(new Ticker(getAppProperty("MIDlet-Name")+" "+EDICION+"  TAXIS"));  
            opciones_taxis.setCommandListener(this);       
            opciones_taxis.append("NUEVA IMAGEN TAXI AEROPREMIER",imagenes[15]); 
            opciones_taxis.append("RADIO TAXI SEGURIDAD",imagenes[15]); 
            opciones_taxis.addCommand(regresarlista_agencias);    
            opciones_taxis.setCommandListener(this);       
            display.setCurrent(opciones_taxis);  
            System.gc();  
        } else {  
            display.setCurrent(opciones_taxis);  
        }   
        System.gc();  
    }
    
    /**
     * Back goes through regresarlista_emergencias to the emergency list, unlike the agency
     * sub-lists.
     */
    private void crear_opciones_medicos() {   
        if(opciones_medicos == null) {  
            opciones_medicos = new List ("ASISTENCIA MEDICA / MEDICAL ASSISTANCE",  
            List.IMPLICIT);  
            opciones_medicos.setTicker(new Ticker(getAppProperty("MIDlet-Name")+" "+EDICION+"  ASISTENCIA MEDICA / MEDICAL ASSISTANCE"));  
            opciones_medicos.setCommandListener(this);       
            opciones_medicos.append("Dr. Ejemplo Uno (English spoken)",imagenes[58]); 
            opciones_medicos.append("Dr. Ejemplo Dos (English spoken)",imagenes[58]); 
            opciones_medicos.append("Dr. Ejemplo Tres (English spoken)",imagenes[58]); 
            opciones_medicos.addCommand(regresarlista_emergencias);    
            opciones_medicos.setCommandListener(this);       
            display.setCurrent(opciones_medicos);  
            System.gc();  
        } else {  
            display.setCurrent(opciones_medicos);  
        }   
        System.gc();  
    }
    
    /**
     * Same structure as the medical list. Its first row is the entry that gets the mobile call
     * command.
     */
    private void crear_opciones_veterinarios() {   
        if(opciones_veterinarios == null) {  
            opciones_veterinarios = new List ("VETERINARIOS Y PENSIONES / VETARINARIANS & PET HOTELS",  
            List.IMPLICIT);  
            opciones_veterinarios.setTicker(new Ticker(getAppProperty("MIDlet-Name")+" "+EDICION+"  VETERINARIOS Y PENSIONES / VETARINARY SURGEONS & PET HOTELS"));  
            opciones_veterinarios.setCommandListener(this);       
            opciones_veterinarios.append("Dra. Ejemplo Cuatro (English spoken)",imagenes[59]); 
            opciones_veterinarios.append("Dr. Ejemplo Cinco (English spoken)",imagenes[59]); 
            opciones_veterinarios.append("Dr. Ejemplo Seis (English spoken)",imagenes[59]); 
            opciones_veterinarios.addCommand(regresarlista_emergencias);    
            opciones_veterinarios.setCommandListener(this);       
            display.setCurrent(opciones_veterinarios);  
            System.gc();  
        } else {  
            display.setCurrent(opciones_veterinarios);  
        }   
        System.gc();  
    }
    /**
     * Tools list in the current language. The third row leads to a deeper list whose back command
     * returns here.
     */
    private void crear_opciones_herramientas() {   
        if(opciones_herramientas == null) {  
            switch (idioma){  
                case 1:   
                    opciones_herramientas = new List("HERRAMIENTAS",List.IMPLICIT);  
                    opciones_herramientas.setTicker(new Ticker(getAppProperty("MIDlet-Name")+" "+EDICION+"  HERRAMIENTAS"));  
                    opciones_herramientas.append("CLIMA (BBC)",imagenes[16]); 
                    opciones_herramientas.append("NOTICIAS (BBC)",imagenes[20]);
                    opciones_herramientas.append("SERVICIOS ON LINE",imagenes[21]); 
                    break;  
                default:   
                    opciones_herramientas = new List("TOOLS",List.IMPLICIT);  
                    opciones_herramientas.setTicker(new Ticker(getAppProperty("MIDlet-Name")+" "+EDICION+"  TOOLS"));  
                    opciones_herramientas.append("WEATHER (BBC)",imagenes[16]); 
                    opciones_herramientas.append("NEWS (BBC)",imagenes[20]);
                    opciones_herramientas.append("ON LINE SERVICES",imagenes[21]); 
                    break;  
            }    
            opciones_herramientas.addCommand(menu);    
            opciones_herramientas.setCommandListener(this);       
            opciones_herramientas.setCommandListener(this);       
            display.setCurrent(opciones_herramientas);  
            System.gc();  
        } else {  
            display.setCurrent(opciones_herramientas);  
        }   
        System.gc();  
    }  
    /**
     * Both language versions show the same three rows and differ only in title and ticker; the
     * video language is picked later in commandAction.
     */
    private void crear_opciones_multimedia() {   
        if(opciones_multimedia == null) {  
            switch(idioma){   
                case 1:   
                    opciones_multimedia = new List ("VIDEOGUIAS", List.IMPLICIT);  
                    opciones_multimedia.setTicker(new Ticker(getAppProperty("MIDlet-Name")+" "+EDICION+"  VIDEOGUIAS"));  
                    opciones_multimedia.append("ALAMEDA CENTRAL", imagenes[14]);   
                    opciones_multimedia.append("CORREDOR TURISTICO REFORMA", imagenes[14]);        
                    opciones_multimedia.append("ZOCALO CAPITALINO", imagenes[14]);    
                    break;  
                default:   
                    opciones_multimedia = new List ("VIDEO GUIDES", List.IMPLICIT);  
                    opciones_multimedia.setTicker(new Ticker(getAppProperty("MIDlet-Name")+" "+EDICION+"  VIDEO GUIDES"));  
                    opciones_multimedia.append("ALAMEDA CENTRAL", imagenes[14]);   
                    opciones_multimedia.append("CORREDOR TURISTICO REFORMA", imagenes[14]);        
                    opciones_multimedia.append("ZOCALO CAPITALINO", imagenes[14]);       
                    break;   
            }   
            opciones_multimedia.addCommand(menu);    
            opciones_multimedia.setCommandListener(this);       
            opciones_multimedia.setCommandListener(this);       
            display.setCurrent(opciones_multimedia);  
            System.gc();  
        } else {  
            display.setCurrent(opciones_multimedia);  
        }   
        System.gc();  
    }  
    /**
     * Rows 0 to 2 lead to sub-lists whose regresaralista_servicios command comes back here. The
     * remaining rows dial from commandAction.
     */
    private void crear_directorio_tel_ser() {   
        if(directorio_tel_ser == null) {  
            switch (idioma) {  
                case 1:  
                    directorio_tel_ser = new List("TRANSPORTE E INFORMACION TURISTICA", List.IMPLICIT);  
                    directorio_tel_ser.setTicker(new Ticker(getAppProperty("MIDlet-Name")+" "+EDICION+"  TRANSPORTE E INFORMACION TURISTICA"));  
                    directorio_tel_ser.append("AEROPUERTOS Y AEROLINEAS",imagenes[22]);  
                    directorio_tel_ser.append("AUTOBUSES",imagenes[38]);  
                    directorio_tel_ser.append("EMBAJADAS Y CONSULADOS",imagenes[23]);  
                    directorio_tel_ser.append("INFOTUR",imagenes[24]);  
                    directorio_tel_ser.append("LOCATEL",imagenes[24]);  
                    directorio_tel_ser.append("TURISMO DF",imagenes[24]);  
                    directorio_tel_ser.append("PROFECO",imagenes[24]);  
                    directorio_tel_ser.append("TICKETBUS",imagenes[24]);  
                    break;         
                default:   
                    directorio_tel_ser = new List("TRANSPORT & TOURIST INFORMATION", List.IMPLICIT);  
                    directorio_tel_ser.setTicker(new Ticker(getAppProperty("MIDlet-Name")+" "+EDICION+"  TRANSPORT & TOURIST INFORMATION"));  
                    directorio_tel_ser.append("AIRPORT & AIRLINES",imagenes[22]);  
                    directorio_tel_ser.append("BUS",imagenes[38]);  
                    directorio_tel_ser.append("EMBASSIES",imagenes[23]);  
                    directorio_tel_ser.append("INFOTUR",imagenes[24]);  
                    directorio_tel_ser.append("LOCATEL",imagenes[24]);  
                    directorio_tel_ser.append("MEXICO CITY TOURIST",imagenes[24]); 
                    directorio_tel_ser.append("PROFECO",imagenes[24]);  
                    directorio_tel_ser.append("TICKETBUS",imagenes[24]);  
                    break;  
            }                       
            directorio_tel_ser.addCommand(menu);    
            directorio_tel_ser.setCommandListener(this);       
            display.setCurrent(directorio_tel_ser);  
            System.gc();  
        } else {  
            display.setCurrent(directorio_tel_ser);  
        }   
        System.gc();  
    }  
    /**
     * Rows 0 and 1 lead to sub-lists that return here through regresarlista_emergencias.
     */
    private void crear_directorio_tel_emg() {   
        if(directorio_tel_emg == null) {  
            switch (idioma) {  
                case 1:  
                    directorio_tel_emg = new List("DIRECTORIO DE EMERGENCIAS", List.IMPLICIT);  
                    directorio_tel_emg.setTicker(new Ticker(getAppProperty("MIDlet-Name")+" "+EDICION+"  DIRECTORIO DE EMERGENCIAS"));  
                    directorio_tel_emg.append("ASISTENCIA MEDICA",imagenes[58]);
                    directorio_tel_emg.append("VETERINARIOS Y PENSIONES",imagenes[59]);
                    directorio_tel_emg.append("BOMBEROS",imagenes[25]);  
                    directorio_tel_emg.append("CRUZ ROJA",imagenes[26]);  
                    directorio_tel_emg.append("EMERGENCIAS",imagenes[27]);  
                    directorio_tel_emg.append("PATRULLAS TURISTICAS",imagenes[27]);
                    directorio_tel_emg.append("AUXILIO VIAL",imagenes[28]);  
                    break;         
                default:   
                    directorio_tel_emg = new List("EMERGENCY TELS", List.IMPLICIT);  
                    directorio_tel_emg.setTicker(new Ticker(getAppProperty("MIDlet-Name")+" "+EDICION+"  EMERGENCY TELS"));  
                    directorio_tel_emg.append("MEDICAL ASSISTANCE",imagenes[58]);
                    directorio_tel_emg.append("VETARINARIANS & PET HOTELS",imagenes[59]);
                    directorio_tel_emg.append("FIRE DEPT",imagenes[25]);  
                    directorio_tel_emg.append("RED CROSS",imagenes[26]);    
                    directorio_tel_emg.append("EMERGENCIES",imagenes[27]);  
                    directorio_tel_emg.append("TOURIST PATROLS",imagenes[27]);
                    directorio_tel_emg.append("DRIVE HEPL",imagenes[28]);  
                    break;  
            }   
            directorio_tel_emg.addCommand(menu);    
            directorio_tel_emg.setCommandListener(this);       
            display.setCurrent(directorio_tel_emg);  
            System.gc();  
        } else {  
            display.setCurrent(directorio_tel_emg);  
        }   
        System.gc();  
    }  
    /**
     * The first four rows open terminal entries on the detail form, and the rest dial. Back goes
     * to the transport list.
     */
    private void crear_directorio_aut() {   
        if(directorio_tel_aut == null) {  
            directorio_tel_aut = new List("AEROLINEAS/AIRLINES", List.IMPLICIT);  
            directorio_tel_aut.setTicker(new Ticker(getAppProperty("MIDlet-Name")+" "+EDICION+"  DIRECTORIO DE AEROLINEAS"));  
            directorio_tel_aut.append("TERMINAL CENTRAL DEL NORTE",imagenes[38]);       
            directorio_tel_aut.append("TERMINAL CENTRAL DEL SUR",imagenes[38]);  
            directorio_tel_aut.append("TERMINAL DE AUTOBUSES TAPO",imagenes[38]);  
            directorio_tel_aut.append("TERMINAL DE AUTOBUSES DE PONIENTE OBSERVATORIO",imagenes[38]);  
            directorio_tel_aut.append("ETN",imagenes[38]);  
            directorio_tel_aut.append("ADO GL",imagenes[38]);  
            directorio_tel_aut.append("LINEA UNO",imagenes[38]);  
            directorio_tel_aut.append("CRISTOBAL COLON",imagenes[38]);  
            directorio_tel_aut.addCommand(regresaralista_servicios);    
            directorio_tel_aut.setCommandListener(this);       
            display.setCurrent(directorio_tel_aut);  
            System.gc();  
        } else {  
            display.setCurrent(directorio_tel_aut);  
        }   
        System.gc();  
    }  
    
    /**
     * Row 0 uses the airport icon and the rest the plane icon; each position matches a case of the
     * airline branch.
     */
    private void crear_directorio_aer() {   
        if(directorio_tel_aer== null) {  
            directorio_tel_aer = new List("AEROLINEAS/AIRLINES", List.IMPLICIT);  
            directorio_tel_aer.setTicker(new Ticker(getAppProperty("MIDlet-Name")+" "+EDICION+"  DIRECTORIO DE AEROLINEAS"));  
            directorio_tel_aer.append("AEROPUERTO INT.",imagenes[22]);  
            directorio_tel_aer.append("A. ARGENTINAS",imagenes[29]);  
            directorio_tel_aer.append("AEROMAR",imagenes[29]);  
            directorio_tel_aer.append("AEROMEXICO",imagenes[29]);  
            directorio_tel_aer.append("AIR FRANCE",imagenes[29]); 
            directorio_tel_aer.append("ALASKA AIR",imagenes[29]);  
            directorio_tel_aer.append("AMERICAN AIR",imagenes[29]);  
            directorio_tel_aer.append("CUBANA DE AVIACION",imagenes[29]);  
            directorio_tel_aer.append("BRITISH AIR",imagenes[29]);  
            directorio_tel_aer.append("CANADIAN AIR",imagenes[29]); 
            directorio_tel_aer.append("CONTINENTAL AIR",imagenes[29]); 
            directorio_tel_aer.append("COPA AIR",imagenes[29]); 
            directorio_tel_aer.append("IBERIA",imagenes[29]); 
            directorio_tel_aer.append("INTERJET",imagenes[29]);  
            directorio_tel_aer.append("JAPAN AIR.",imagenes[29]);  
            directorio_tel_aer.append("NORTHWEST AIR",imagenes[29]); 
            directorio_tel_aer.append("LAN CHILE",imagenes[29]); 
            directorio_tel_aer.append("LUFTHANSA",imagenes[29]);
            directorio_tel_aer.append("UNITED AIR",imagenes[29]);
            directorio_tel_aer.append("VARIG",imagenes[29]);
            directorio_tel_aer.append("VOLARIS",imagenes[29]);              
            directorio_tel_aer.addCommand(regresaralista_servicios);    
            directorio_tel_aer.setCommandListener(this);       
            display.setCurrent(directorio_tel_aer);  
            System.gc();  
        } else {  
            display.setCurrent(directorio_tel_aer);  
        }   
        System.gc();  
    }    
    
    /**
     * Rows carry ISO country codes with flag icons 40 to 55, one per embassy case in
     * commandAction.
     */
    private void crear_directorio_emb() {   
       if(directorio_tel_emb== null) {  
            directorio_tel_emb = new List("EMBAJADAS / EMBASSIES / AMBASSADES", List.IMPLICIT);  
            directorio_tel_emb.setTicker(new Ticker(getAppProperty("MIDlet-Name")+" "+EDICION+"  EMBAJADAS / EMBASSIES / AMBASSADES"));  
            directorio_tel_emb.append("DE",imagenes[40]);  
            directorio_tel_emb.append("AT",imagenes[41]);  
            directorio_tel_emb.append("BE",imagenes[42]);  
            directorio_tel_emb.append("BR",imagenes[43]);  
            directorio_tel_emb.append("CA",imagenes[44]);  
            directorio_tel_emb.append("CN",imagenes[45]);  
            directorio_tel_emb.append("DK",imagenes[46]);  
            directorio_tel_emb.append("US",imagenes[47]);  
            directorio_tel_emb.append("FR",imagenes[48]);  
            directorio_tel_emb.append("GR",imagenes[49]);  
            directorio_tel_emb.append("IT",imagenes[50]);  
            directorio_tel_emb.append("JP",imagenes[51]);  
            directorio_tel_emb.append("NO",imagenes[52]);  
            directorio_tel_emb.append("GB",imagenes[53]);  
            directorio_tel_emb.append("SE",imagenes[54]);  
            directorio_tel_emb.append("CH",imagenes[55]);  
            directorio_tel_emb.addCommand(regresaralista_servicios);    
            directorio_tel_emb.setCommandListener(this);       
            display.setCurrent(directorio_tel_emb);  
            System.gc();  
        } else {  
            display.setCurrent(directorio_tel_emb);  
        }   
        System.gc();  
    }            
    /**
     * Row labels are the category strings of abreZonaRegistros in the same language, for example
     * MUSEUMS & ARCHEOLOGY, because the selected label is searched for as is.
     */
    private void crear_opciones_sitios_interes() {   
        if(opciones_sitios_interes == null) {  
            switch (idioma){  
                case 1:   
                    opciones_sitios_interes = new List("SITIOS DE INTERES" ,List.IMPLICIT);  
                    opciones_sitios_interes.setTicker(new Ticker(getAppProperty("MIDlet-Name")+" "+EDICION+"  SITIOS DE INTERES"));  
                    opciones_sitios_interes.append("MUSEOS Y ARQUEOLOGIA",imagenes[30]);  
                    opciones_sitios_interes.append("LUGARES PUBLICOS",imagenes[31]);  
                    opciones_sitios_interes.append("CENTROS COMERCIALES",imagenes[32]);  
                    opciones_sitios_interes.append("PARQUES DE DIVERSIONES",imagenes[33]);  
                    opciones_sitios_interes.append("ZOOLOGICOS",imagenes[34]);  
                    break;  
                default:   
                    opciones_sitios_interes = new List("INTEREST PLACES" ,List.IMPLICIT);  
                    opciones_sitios_interes.setTicker(new Ticker(getAppProperty("MIDlet-Name")+" "+EDICION+"  INTEREST PLACES"));  
                    opciones_sitios_interes.append("MUSEUMS & ARCHEOLOGY",imagenes[30]);  
                    opciones_sitios_interes.append("PUBLIC PLACES",imagenes[31]);  
                    opciones_sitios_interes.append("SHOPPING",imagenes[32]);  
                    opciones_sitios_interes.append("RECREATION GROUNDS",imagenes[33]);  
                    opciones_sitios_interes.append("ZOO",imagenes[34]);  
                    break;  
            }    
            opciones_sitios_interes.addCommand(menu);    
            opciones_sitios_interes.setCommandListener(this);       
            display.setCurrent(opciones_sitios_interes);  
            System.gc();  
        } else {  
            display.setCurrent(opciones_sitios_interes);  
        }   
        System.gc();  
    }      
    /**
     * Rows 0 and 1 are stored category names, and the rest are keyword phrases that appear in
     * restaurant entries; the handler treats the two groups differently.
     */
    private void crear_opciones_restaurantes() {   
        if(opciones_restaurantes == null) {  
            switch (idioma){  
                case 1:   
                    opciones_restaurantes = new List("RESTAURANTES Y CAFETERIAS",List.IMPLICIT);  
                    opciones_restaurantes.setTicker(new Ticker(getAppProperty("MIDlet-Name")+" "+EDICION+"  RESTAURANTES Y CAFETERIAS"));  
                    opciones_restaurantes.append("RESTAURANTES",imagenes[35]);  
                    opciones_restaurantes.append("CAFETERIAS",imagenes[37]);      
                    opciones_restaurantes.append("Comida mexicana",imagenes[57]);  
                    opciones_restaurantes.append("Comida argentina",imagenes[57]);  
                    opciones_restaurantes.append("Comida española",imagenes[57]);  
                    opciones_restaurantes.append("Comida francesa",imagenes[57]);  
                    opciones_restaurantes.append("Comida internacional",imagenes[57]);  
                    opciones_restaurantes.append("Comida italiana",imagenes[57]);  
                    opciones_restaurantes.append("Comida japonesa",imagenes[57]);  
                    opciones_restaurantes.append("Comida tailandesa",imagenes[57]);  
                    opciones_restaurantes.append("Mariscos",imagenes[57]);  
                    opciones_restaurantes.append("Comida vegetariana",imagenes[57]);  
                    break;  
                default:   
                    opciones_restaurantes = new List("RESTAURANTS & COFFEE SHOP",List.IMPLICIT);  
                    opciones_restaurantes.setTicker(new Ticker(getAppProperty("MIDlet-Name")+" "+EDICION+"  RESTAURANTS & COFFEE SHOP"));  
                    opciones_restaurantes.append("RESTAURANTS",imagenes[35]); 
                    opciones_restaurantes.append("COFFEE SHOP",imagenes[37]);       
                    opciones_restaurantes.append("Mexican food",imagenes[57]);  
                    opciones_restaurantes.append("Argentinan food",imagenes[57]);  
                    opciones_restaurantes.append("Spanish food",imagenes[57]);  
                    opciones_restaurantes.append("French food",imagenes[57]);  
                    opciones_restaurantes.append("International food",imagenes[57]);  
                    opciones_restaurantes.append("Italian food",imagenes[57]);  
                    opciones_restaurantes.append("Japanese food",imagenes[57]);  
                    opciones_restaurantes.append("Tai food",imagenes[57]);  
                    opciones_restaurantes.append("Sea food",imagenes[57]);  
                    opciones_restaurantes.append("Health food",imagenes[57]);  
                    break;  
            }    
            opciones_restaurantes.addCommand(menu);    
            opciones_restaurantes.setCommandListener(this);       
            display.setCurrent(opciones_restaurantes);  
            System.gc();  
        } else {  
            display.setCurrent(opciones_restaurantes);  
        }   
        System.gc();  
    }    
    
    /**
     * Has a separate case for idioma 2 that builds the same list as the default.
     */
    private void crear_opciones_wap() {   
        if(opciones_wap == null) {  
            switch (idioma){  
                case 1:   
                    opciones_wap = new List("SERVICIOS ON LINE", List.IMPLICIT);  
                    opciones_wap.setTicker(new Ticker(getAppProperty("MIDlet-Name")+" "+EDICION+"  SERVICIOS ON LINE"));  
                    opciones_wap.append("CINEPOLIS (CARTELERA)",imagenes[21]);     
                    break;  
                case 2:     
                    opciones_wap = new List("ON LINE SERVICES", List.IMPLICIT);  
                    opciones_wap.setTicker(new Ticker(getAppProperty("MIDlet-Name")+" "+EDICION+"  ON LINE SERVICES"));  
                    opciones_wap.append("CINEPOLIS (MOVIES)",imagenes[21]);     
                    break;  
                default:   
                    opciones_wap = new List("ON LINE SERVICES", List.IMPLICIT);  
                    opciones_wap.setTicker(new Ticker(getAppProperty("MIDlet-Name")+" "+EDICION+"  ON LINE SERVICES"));  
                    opciones_wap.append("CINEPOLIS (MOVIES)",imagenes[21]);     
                    break;  
            }    
            opciones_wap.addCommand(regresarlista_herramientas);    
            opciones_wap.setCommandListener(this);       
            display.setCurrent(opciones_wap);  
            System.gc();  
        } else {  
            display.setCurrent(opciones_wap);  
        }   
        System.gc();  
    }   
    /**
     * Registered on both forms but does nothing; settings are read from the choice groups only
     * when they are saved.
     */
    public void itemStateChanged(final Item item) {   
    }   
    /**
     * Static accessor for the shared detail form.
     */
    public static Form getFormulario(){  
        return formulario;   
    }  
    /**
     * Reads a bundled resource one byte at a time and turns each byte into one char, so the text
     * is taken as single-byte characters. If the resource is missing, getResourceAsStream returns
     * null, the read throws, and the method returns null. Callers pass that null straight to an
     * Alert or StringItem.
     */
    private String leerTXT(String ruta) {  
            String cad = null;  
            InputStream in = this.getClass().getResourceAsStream(ruta);  
        try {  
                StringBuffer sb = new StringBuffer();  
                int chars =0 ;  
                while ((chars = in.read()) != -1)  
                sb.append((char) chars);  
                in.close();  
                cad = sb.toString();  
                sb = null;   
                ruta = null;   
            return cad;   
            } catch (Exception e) {  
                return null;   
            }   
        }    
    /**
     * Clears the entry fields and item texts but leaves the command set and the name item alone.
     * Each path that shows the form again rewrites those.
     */
    public void VaciarFormulario(){  
        //VALORES
        id_sel = null;  
        empresa_sel = null; 
        tel_sel = null; 
        cel_sel = null; 
        email_sel = null; 
        link_sel = null; 
        direccion_sel = null; 
        video_sel = null; 
        precio_sel = null; 
        horario_sel = null; 
        sugerencias_sel = null; 
        ubicacion_sel = null; 
        lat_sel = null; 
        lon_sel = null; 
        
        //IMAGENES
        logo_1 = null;   
        logo_2 = null;  
        
        //FORMULARIO
        descripcion.setText(null);   
        direccion.setText(null);   
        telefono.setText(null);   
        web.setText(null);  
        
        precio.setText(null);   
        horario.setText(null);   
        sugerencias.setText(null);   
        ubicacion.setText(null);   
    }
    /**
     * Shows a fixed entry that is not in the record store. It copies each argument into the
     * matching *_sel field, then fills the form as abrirencontrado does and adds menu as the back
     * command. empresa_sel must not be null, because it is upper-cased for the title and ticker. A
     * call with id null, name Bus Terminal and phone 12345678 shows "Tel:" and the number, adds
     * llamar and omits mas_informacion.
     */
    public void AbrirGenerico(String id_sel, String empresa_sel, String tel_sel, String cel_sel, String email_sel, String link_sel, String direccion_sel, String video_sel, String precio_sel, String horario_sel, String sugerencias_sel, String ubicacion_sel, String lat_sel, String lon_sel) {
        this.id_sel = id_sel;  
        this.empresa_sel = empresa_sel; 
        this.tel_sel = tel_sel; 
        this.cel_sel = cel_sel; 
        this.email_sel = email_sel; 
        this.link_sel = link_sel; 
        this.direccion_sel = direccion_sel; 
        this.video_sel = video_sel; 
        this.precio_sel = precio_sel; 
        this.horario_sel = horario_sel; 
        this.sugerencias_sel = sugerencias_sel; 
        this.ubicacion_sel = ubicacion_sel; 
        this.lat_sel = lat_sel; 
        this.lon_sel = lon_sel; 

        //SETEAMOS FORMULARIO
        empresa.setText(empresa_sel.toUpperCase());  

        //CARGAR TXT DESCRIPCION DESDE URL INSTALADO   
        if(this.id_sel != null && this.id_sel.length() > 0) {  
            // Description path built as in abrirencontrado, from the id and the language.
            String ruta = null;  
            switch(idioma){  
                case 1:   
                    ruta = "/txt_comerciales/"+this.id_sel+"-es.txt";           
                    break;  
                default:  
                    ruta = "/txt_comerciales/"+this.id_sel+"-en.txt";           
                    break;  
            }  
            String desc = leerTXT(ruta);  
            descripcion.setText(desc);   
            desc = null;  
        } else {  
            descripcion.setText(null);   
        }  
        // Optional commands are removed first, because the form may still hold those of the
        // previous entry.
        formulario.removeCommand(mas_informacion);   
        formulario.removeCommand(llamar);  
        formulario.removeCommand(abrirlink);  
        formulario.removeCommand(llamar);  
        formulario.removeCommand(llamar_cel);  
        formulario.removeCommand(abriremail);  
        formulario.removeCommand(video);  
        formulario.removeCommand(mapa);  
        
        //AGREGAMOS COMANDOS
        if(this.id_sel != null && this.id_sel.length() > 0) {  
            formulario.addCommand(mas_informacion);   
        }  
        if(this.tel_sel != null && this.tel_sel.length() > 0) {  
            telefono.setText("Tel:\n"+tel_sel);  
            formulario.addCommand(llamar);  
        }  
        if(this.cel_sel != null && this.cel_sel.length() > 0) {  
            formulario.addCommand(llamar_cel);  
        }  
        if(this.link_sel != null && this.link_sel.length() > 0) {  
            web.setText(link_sel);  
            formulario.addCommand(abrirlink);  
        }  
        if(this.email_sel != null && this.email_sel.length() > 0) {  
            formulario.addCommand(abriremail);  
        }  
        if(this.direccion_sel != null && this.direccion_sel.length() > 0) {  
            direccion.setText("Direccion:\n"+direccion_sel);  
        }  
        if(this.precio_sel != null && this.precio_sel.length() > 0) {  
            precio.setText("Precio:\n"+precio_sel);  
        }  
        if(this.horario_sel != null && this.horario_sel.length() > 0) {  
            horario.setText("Horario:\n"+horario_sel);  
        }  
        if(this.sugerencias_sel != null && this.sugerencias_sel.length() > 0) {  
            sugerencias.setText("Sugerencias:\n"+sugerencias_sel);  
        }     
        if(this.ubicacion_sel != null && this.ubicacion_sel.length() > 0) {  
            ubicacion.setText("Ubicacion:\n"+ubicacion_sel);  
        }  
        if(this.video_sel != null && this.video_sel.length() > 0) {  
            formulario.addCommand(video);   
        }      
        if(this.lat_sel != null && this.lat_sel.length() > 0) {  
            formulario.addCommand(mapa);   
        }        
        formulario.setTicker(new Ticker(this.empresa_sel.toUpperCase()));  
        //FIN AGREGAMOS COMANDOS  
        
        formulario.addCommand(sms);  
        formulario.addCommand(pim);  
        // Back from a fixed entry uses menu, so it returns to the main menu rather than to the
        // list it came from.
        formulario.addCommand(menu);  
        
        formulario.setCommandListener(this);  
        formulario.setItemStateListener(this);  
        display.setCurrent(formulario);  
        System.gc();  
    }  
    
    /**
     * Saves an entry as a new contact. Nothing happens without a name, and a refused or failed
     * list open returns silently. Each value is added only when the list supports that field and
     * the value is not null.
     */
    public void CrearContacto(String empresa, String telefono, String celular, String correo)  {   
        if(empresa != null) {  
            PIM pim = PIM.getInstance();  
            ContactList cl = null;   
            Contact contact = null;   
            try{  
                // A SecurityException here means the platform denied contact access; it is handled
                // like a PIM failure.
                cl = (ContactList) pim.openPIMList(PIM.CONTACT_LIST, PIM.WRITE_ONLY);  
            }catch(PIMException ex){  
                return;   
            }catch(SecurityException se){  
                return;   
            }   
            try{  
                contact = cl.createContact();  
                if(cl.isSupportedField(Contact.ORG)){  
                    contact.addString(Contact.ORG, Contact.ATTR_NONE, empresa);  
                }   
                if(cl.isSupportedField(Contact.TEL)){  
                    // Both numbers go into the TEL field with no attributes, one value each.
                    if(telefono != null)  
                        contact.addString(Contact.TEL,Contact.ATTR_NONE, telefono);  
                    if(celular != null)  
                        contact.addString(Contact.TEL,Contact.ATTR_NONE, celular);  
                }   
                if(cl.isSupportedField(Contact.EMAIL)) {  
                    if(correo != null)  
                        contact.addString(Contact.EMAIL, Contact.ATTR_NONE, correo);  
                }   
                try{  
                    // Only a failed commit is reported to the user.
                    contact.commit();  
                }catch (PIMException pe){  
                    display.setCurrent(new Alert("Info", "No guardado / Not saved", null, null));  
                }   
            }finally{  
                // Closing in finally releases the list even when adding a field throws.
                try{  
                    cl.close();  
                }catch (PIMException pe){  
                }   
            }  
        }  
    }  

    /**
     * Opens a fresh phone-number box limited to 15 characters and pre-filled with telefono.
     * mensaje_sms stores the preset text or null, which the send handler uses to choose the
     * message and the screen to return to. The box carries recargar_formulario as its back
     * command, which the share path swaps for menu.
     */
    private void crearSMS(String telefono, String mensaje){   
        display = Display.getDisplay(this);  
        mensaje_sms = mensaje;  
        txtSMS = new TextBox("AL NUMERO / TO NUMBER:",telefono,15, TextField.PHONENUMBER);  
        txtSMS.setTicker(new Ticker("ENVIAR COMO SMS / SEND AS SMS"));  
        txtSMS.addCommand(recargar_formulario);   
        txtSMS.addCommand(enviar_sms);  
        txtSMS.setCommandListener(this);  
        display.setCurrent(txtSMS);  
    }   
    /**
     * Builds a new 40-character search box and a new aceptarbusqueda command on each call;
     * commandAction matches against these latest fields.
     */
    private void pantallabusqueda(){   
        display = Display.getDisplay(this);  
        aceptarbusqueda = new Command(Idioma.getString(1), Command.SCREEN, 1);  
        txtBusqueda = new TextBox(Idioma.getString(30), null, 40, TextField.NON_PREDICTIVE);      
        txtBusqueda.setTicker(new Ticker("INGRESE UNA PALABRA / TYPE A WORD"));  
        txtBusqueda.addCommand(aceptarbusqueda);  
        txtBusqueda.addCommand(menu);  
        txtBusqueda.setCommandListener(this);  
        display.setCurrent(txtBusqueda);  
    }  
    /**
     * Category search. It turns zona_busqueda into its zone name, shows a new result list, and
     * fills it from records whose text contains "category|zone", ignoring case. IDs are collected
     * in a first pass and rows appended in a second pass over an identical filtered, sorted
     * enumeration, which keeps row n and recordsId[n] on the same record.
     */
    private void Buscar_categoria(String categoria) {  
        String zona = null;   
        // With zone 0, nothing follows the separator, so any record whose text contains the
        // category followed by | matches, whatever its zone.
        if(zona_busqueda == 0){  
            zona = "";   
        } else if (zona_busqueda == 1) {  
            zona = "AEROPUERTO-FORO SOL";  
        } else if (zona_busqueda == 2) {  
            zona = "CENTRO HISTORICO-ALAMEDA";  
        } else if (zona_busqueda == 3) {  
            zona = "CHAPULTEPEC-POLANCO";  
        } else if (zona_busqueda == 4) {  
            zona = "CONDESA-ROMA";  
        } else if (zona_busqueda == 5) {  
            zona = "COYOACAN";  
        } else if (zona_busqueda == 6) {  
            zona = "IZTAPALAPA-CENTRAL DE ABASTOS";  
        } else if (zona_busqueda == 7) {  
            zona = "NORTE-BASILICA DE GUADALUPE";  
        } else if (zona_busqueda == 8) {  
            zona = "PERIFERICO SUR-AJUSCO";  
        } else if (zona_busqueda == 9) {  
            zona = "SANTA FE-DESIERTO DE LOS LEONES";  
        } else if (zona_busqueda == 10) {  
            zona = "TLALPAN-TAXQUEÑA";  
        } else if (zona_busqueda == 11) {  
            zona = "TORRE MAYOR-ZONA ROSA";  
        } else if (zona_busqueda == 12) {  
            zona = "W.T.C.-SAN ANGEL-C.U.";  
        } else if (zona_busqueda == 13) {  
            zona = "XOCHIMILCO-MILPA ALTA-TLAHUAC";  
        }   
        // A new list per search, so rows from the previous search never carry over.
        registros = new List(Idioma.getString(32), List.IMPLICIT);  
        registros.addCommand(menu);  
        
        // The ticker text passed here joins an Idioma string and the zone name.
        new PantPresentacion(display, registros, 3, 3000, Idioma.getString(31)+" "+zona);  
        
        try { //ESTO ACTIVA EL OBJETO PARA UTILIZAR LAS FUNCIONES DE LA RMS  
            rs = new RegistroRms(ID_RMS);  
        } catch(Exception e) {   
        }      
        abreZonaRegistros();  
        
        //OBTENER EL ID DE LOS REGISTROS ENCONTRADOS  
        try {   
            if (records.getNumRecords() > 0) {  
                // Filter example: category MUSEOS Y ARQUEOLOGIA with zone 2 becomes "museos y
                // arqueologia|centro historico-alameda" once Buscador lowercases it. That matches
                // records written as museos, a pipe, then z_centro.
                Buscador filter = new Buscador(categoria+"|"+zona);  
                Comparador comparador = new Comparador();  
                RecordEnumeration enumeration = records.enumerateRecords(filter, comparador, false);  
                recordsId = new int[records.getNumRecords()];  
                int count = 0;  
                while(enumeration.hasNextElement()){  
                    recordsId[count] = enumeration.nextRecordId();  
                     count += 1;   
                }  
            }  
        } catch(Exception e){   
            e.printStackTrace();  
        }     
        //FIN
        
        try {   
            if (records.getNumRecords() > 0) {  
                Buscador filter = new Buscador(categoria+"|"+zona);  
                Comparador comparador = new Comparador();  
                RecordEnumeration enumeration = records.enumerateRecords(filter, comparador, false);  
                registros.setTicker(new Ticker(categoria));  
                registros.addCommand(buscar);  
                registros.addCommand(menu);  
                // Only a non-empty result gets abrirencontrado as command and select command; an
                // empty list keeps just search and menu.
                if (enumeration.numRecords() > 0) {  
                    while (enumeration.hasNextElement()) {  
                        Registro registro = new Registro(enumeration.nextRecord());  
                        registros.append(registro.getEmpresa(), imagenes[registro.getControl()]);  
                        // This runs once per row, but adding the same command again has no effect.
                        registros.addCommand(abrirencontrado);   
                        registros.setSelectCommand(abrirencontrado);  
                    }  
                } //if  
                // The enumeration is released before the store is closed.
                enumeration.destroy();    
            } //if  
        } catch(Exception e){}   
        cierraZonaRegistros();  
        registros.setCommandListener(this);  
        System.gc();  
    }  
    /**
     * Free-text search over the whole record text, ignoring case. It fills IDs and rows in the
     * same two passes as Buscar_categoria, but without any zone.
     */
    private void Buscar_palabra(String palabra) {   
        registros = new List(Idioma.getString(32), List.IMPLICIT);  
        registros.addCommand(menu);  
        
        new PantPresentacion(display, registros, 3, 3000, Idioma.getString(31));  
        
        try { //ESTO ACTIVA EL OBJETO PARA UTILIZAR LAS FUNCIONES DE LA RMS  
            rs = new RegistroRms(ID_RMS);  
        } catch(Exception e) {   
        }  
        abreZonaRegistros();         
        
        try {   
            if (records.getNumRecords() > 0) {  
                // Trimming means "  cafe " searches for cafe.
                Buscador filter = new Buscador(palabra.trim());  
                Comparador comparador = new Comparador();  
                RecordEnumeration enumeration = records.enumerateRecords(filter, comparador, false);  
                
                recordsId = new int[records.getNumRecords()];  
                int count = 0;  
                while(enumeration.hasNextElement()){  
                    recordsId[count] = enumeration.nextRecordId();  
                    count += 1;   
                }  
            }  
        } catch(Exception e){   
            e.printStackTrace();  
        }   
        
        try {  
            if (records.getNumRecords() > 0) {  
                Buscador filter = new Buscador(palabra.trim());  
                Comparador comparador = new Comparador();  
                RecordEnumeration enumeration = records.enumerateRecords(filter, comparador, false);  
                // Rows are appended only when the filter left out at least one record. If every
                // record matches, the list shows nothing but menu.
                if (records.getNumRecords() != enumeration.numRecords()) {  
                    // Plural suffix for the ticker: a count of 1 gets no suffix and any other
                    // count gets s, so 3 hits read as 3, the Idioma word, then s.
                    String resultados = "s";          
                    switch(enumeration.numRecords()){  
                        case 1:   
                            resultados = "";  
                            break;  
                    }  
                    registros.setTicker(new Ticker(enumeration.numRecords()+" "+Idioma.getString(29)+resultados));  
                    while (enumeration.hasNextElement()) {  
                        Registro registro = new Registro(enumeration.nextRecord());  
                        registros.append(registro.getEmpresa(), imagenes[registro.getControl()]);      
                        registros.addCommand(abrirencontrado);   
                        registros.setSelectCommand(abrirencontrado);  
                    }  
                    registros.addCommand(buscar);  
                    enumeration.destroy();    
                }                         
            }                     
        } catch(Exception e){}   
        cierraZonaRegistros();  
        registros.setCommandListener(this);  
        System.gc();  
    }  
    /**
     * Turns a phone number, web address, e-mail address or path into a URL and hands it to
     * platformRequest. Types 1 and 2 get a dialing prefix from tipo_llamada; the other types get a
     * fixed scheme and ignore the prefix. An empty argument shows the localized not-available
     * alert instead.
     */
    private void ejecutar_en_dispositivo(int tipo, String numero_direccion){//DEFINIR NUMERO O DIRECCIONES  
        String tipo_aplicacion = null;   
        String cod_req = null;  
        if (numero_direccion != null && numero_direccion.length() > 0) {     
            if (numero_direccion.startsWith("01800") || numero_direccion.startsWith("01900") || numero_direccion.length() <= 3) { //SIN PREFIJO: 01800, 01900 Y NUMEROS CORTOS (066)  
                cod_req = "";   
            } else if (numero_direccion.startsWith("55") && numero_direccion.length() == 10){  
                if (tipo_llamada == 0) {  
                    cod_req = ""; //LOCAL  
                } else if (tipo_llamada == 1) {  
                    cod_req = "045";   //LDNACIONAL  
                } else if (tipo_llamada == 2) {  
                    cod_req = "+52";   //LDINT  
                }  
            } else {  
                // Other numbers get the area code inside the prefix. 12345678 stays tel:12345678
                // with tipo_llamada 0, becomes tel:015512345678 with 1 and tel:+525512345678 with
                // 2.
                if (tipo_llamada == 0) {  
                    cod_req = ""; //LOCAL  
                } else if (tipo_llamada == 1) {  
                    cod_req = "0155";   //LDNACIONAL  
                } else if (tipo_llamada == 2) {  
                    cod_req = "+5255";   //LDINT  
                }  
            }  
            //EL PREFIJO DE LLAMADA SOLO SE USA EN TELEFONO Y VIDEO LLAMADA
            switch(tipo){  
                case 1: //TELEFONO  
                    tipo_aplicacion= "tel:" + cod_req;   
                    break;   
                case 2: // VIDEO LLAMADA  
                    tipo_aplicacion= "vtel:" + cod_req;   
                    break; 
                case 3: //URL  
                    tipo_aplicacion= "http://";   
                    break;  
                case 4: //MAILTO  
                    tipo_aplicacion= "mailto:";   
                    break;  
                case 5: //ARCHIVO  
                    tipo_aplicacion= "file:///";   
                    break;  
                case 6: //VIDEO  
                    tipo_aplicacion= "rtsp://";   
                    break;  
                case 7: //CAMARA  
                    tipo_aplicacion= "capture:";   
                    break;  
            }  
            try {  
                // Any exception from platformRequest, such as one for an unsupported scheme, shows
                // a short alert.
                platformRequest(tipo_aplicacion + numero_direccion);  
            } catch (Exception e) {  
                display.setCurrent(new Alert("Info", "No disponible / Not available", null, null));  
            }  
            tipo_aplicacion = null;   
            cod_req = null;   
        } else {  
            String ruta_l = null;  
            switch(idioma){  
                case 1:   
                    ruta_l = "/txt_iu/no_disponible-es.txt";      
                    break;  
                default:  
                    ruta_l = "/txt_iu/no_disponible-en.txt";      
                    break;  
            }  
            String txt2 = leerTXT(ruta_l);  
            Alert aviso = new Alert("Info", txt2, null, null);  
            aviso.setTimeout(Alert.FOREVER);  
            display.setCurrent(aviso);        
            ruta_l = null;  
            txt2 = null;   
        }  
    }  
    /**
     * Sends id and name as one text to destinatario. opcion becomes 0 or 1 from a check on
     * compania and the device's SMSC address: 0 sends nothing, and 1 sends and returns to the
     * detail form. Both paths end with the alert that names compania.
     */
    private void servicio_sms(String id, String nombre, String destinatario, String compania){  
        String direccion = "sms://"+destinatario;  
        String mensaje = null;  
        String smsc = System.getProperty("wireless.messaging.sms.smsc").toUpperCase();  
        int opcion;   
        if(compania == "TELCEL" && smsc != "+5294100001410"){  
            opcion = 0;   
        } else {  
            opcion  = 1;   
        }  
        switch (opcion){  
            case 0:   
                break;  
            case 1:   
                StringBuffer sbSMS = new StringBuffer();  
                    // For id 7 and name Cafe, the text is "7 Cafe"; trim removes leading and
                    // trailing spaces.
                    sbSMS.append(id).append(" ").append(nombre);        
                mensaje = sbSMS.toString().trim();  
                MessageConnection conn = null;   
                if(mensaje!=null && mensaje.length()>0){  
                    try{  
                        conn = (MessageConnection)Connector.open(direccion);  
                        TextMessage msg = (TextMessage) conn.newMessage(MessageConnection.TEXT_MESSAGE);  
                        msg.setAddress(direccion);  
                        msg.setPayloadText(mensaje);  
                        conn.send(msg);  
                        mensaje = null;  
                        display.setCurrent(formulario);  
                    }catch (Throwable t){  
                        t.printStackTrace();  
                    }  
                }  
                if (conn != null){  
                    try{  
                        conn.close();  
                    }catch(IOException e){  
                    }  
                }     
                break;  
            default:  
                return;  
        }  
        Alert aviso = new Alert("SMS", "Solo / Only "+compania, null, null);  
        aviso.setTimeout(Alert.FOREVER);  
        display.setCurrent(aviso);  
    }  
    /**
     * Builds the settings form fresh, with a zone pop-up and a call-type pop-up preselected from
     * zona_busqueda and tipo_llamada. Array positions are the stored values. TODAS is 0 and the
     * zones follow in the order Buscar_categoria expects; Local, Ld Nac. and Ld Int. are 0, 1 and
     * 2.
     */
    private void panel_configuracion() {   
        display = Display.getDisplay(this);  
        String tipo_zona[] = {"TODAS", "AEROPUERTO-FORO SOL", "CENTRO HISTORICO-ALAMEDA", "CHAPULTEPEC-POLANCO", "CONDESA-ROMA", "COYOACAN", "IZTAPALAPA-CENTRAL DE ABASTOS", "NORTE-BASILICA DE GUADALUPE", "PERIFERICO SUR-AJUSCO", "SANTA FE-DESIERTO DE LOS LEONES", "TLALPAN-TAXQUEÑA", "TORRE MAYOR-ZONA ROSA", "W.T.C.-SAN ANGEL-C.U.", "XOCHIMILCO-MILPA ALTA-TLAHUAC"};  
        String tipo_llam[] = {"Local", "Ld Nac.", "Ld Int."};  

        formulario_configuracion = new Form(Idioma.getString(12));  
        int alineamiento = Item.LAYOUT_CENTER|Item.LAYOUT_NEWLINE_AFTER;  
        //MOSTRAR LOGO  
        try {  
            Image im_logo = Image.createImage("/iu/configuracion.png");   
            ImageItem ii_logo = new ImageItem(null, im_logo, alineamiento, null);  
            formulario_configuracion.append(ii_logo);  
        } catch (IOException ioe) {  
        }  
        formulario_configuracion.append(new Spacer(400, 10));  
        //SELECCION_ZONA  
        seleccion_zona = new ChoiceGroup("ZONA/ZONE:", Choice.POPUP, tipo_zona, null);  
        seleccion_zona.setSelectedIndex(zona_busqueda, true);  
        formulario_configuracion.append(seleccion_zona);  
        formulario_configuracion.append(new Spacer(400, 10));  
        //SELECCION_LLAMADA  
        seleccion_llamada = new ChoiceGroup("LLAMADA/CALL:", Choice.POPUP, tipo_llam, null);  
        seleccion_llamada.setSelectedIndex(tipo_llamada, true);  
        formulario_configuracion.append(seleccion_llamada);  
        formulario_configuracion.append(new Spacer(400, 10));  
        //COMANDOS   
        formulario_configuracion.addCommand(guardar_configuracion);  
        //FINALIZAR CICLO  
        formulario_configuracion.setCommandListener(this);   
        formulario_configuracion.setItemStateListener(this);   
        display.setCurrent(formulario_configuracion);   
    }   
    /**
     * About screen. It writes the publisher's name, phone and e-mail into the *_sel fields so the
     * call and contact commands on the about box act on them, and it creates fresh legal and
     * hiring commands.
     */
    private void aviso_acercade(){  
        display = Display.getDisplay(this);  
        contrataciones = new Command("Contrataciones", "Contratacion de espacios", Command.SCREEN, 7);   
        legal = new Command("Legal", "Legal", Command.SCREEN, 8);   
        
        empresa_sel = "ACME APPS";  
        tel_sel = "00000000"; 
        cel_sel = null; 
        email_sel = "info@apps.example"; 
        
        // The text lists the publisher, the MIDlet-Name and MIDlet-Version properties, the credits
        // and the e-mail, one per CRLF line.
        String texto = new StringBuffer()  
            .append(empresa_sel).append(SALTO_LINEA)  
            .append(getAppProperty("MIDlet-Name")).append(" ")  
            .append(getAppProperty("MIDlet-Version")).append(SALTO_LINEA)  
            .append("APLICACION DESARROLLADA POR:").append(SALTO_LINEA)  
            .append("NOMBRE DE EJEMPLO").append(SALTO_LINEA)  
            .append("CON EL APOYO DE:").append(SALTO_LINEA)  
            .append("SECRETARIA DE TURISMO DEL DISTRITO FEDERAL").append(SALTO_LINEA)   
            .append("EMAIL:").append(SALTO_LINEA)  
        .append(email_sel).append(SALTO_LINEA)  
        .append("http://apps.example")  
        .toString();   
        
        // Read-only box with room for 400 characters.
        txtAcercade = new TextBox("ACERCA DE/ABOUT", null, 400, TextField.UNEDITABLE);  
        txtAcercade.setTicker(new Ticker(empresa_sel + " ¡SOLUCIONES MOVILES A LA MEDIDA DE TU EXITO!"));  
        txtAcercade.setString(texto);  
        txtAcercade.addCommand(menu);       
        
        txtAcercade.addCommand(llamar);  
        txtAcercade.addCommand(llamar_cel);  
        
        txtAcercade.addCommand(pim);  
        
        txtAcercade.addCommand(legal);  
        txtAcercade.addCommand(contrataciones);  
        txtAcercade.setCommandListener(this);  
        // The about box is passed to PantPresentacion rather than set on the display directly.
        new PantPresentacion(display, txtAcercade, 2, 3000, null);  
        texto = null;   
    }        
    /**
     * Orders records by their whole decoded text. Since records start with category and zone,
     * results group by category, then zone, then the third field, so a record ending in
     * bellasartes precedes one ending in claustrosorjuana. compareTo compares char codes, so
     * uppercase sorts before lowercase.
     */
    public class Comparador implements RecordComparator {  
        public int compare(byte[] o1, byte[] o2) {  
            int c = (new String(o1)).compareTo(new String(o2));  
            if (c == 0){  
                return EQUIVALENT;   
            }  
            if (c < 0){  
                return PRECEDES;   
            }  
            return FOLLOWS;   
        }  
    }  
    /**
     * Accepts a record when its lowercased text contains the lowercased search text anywhere. A
     * term can therefore match the category, zone, name, keywords or any other field.
     */
    class Buscador implements RecordFilter {  
        private String txtBusqueda = null;   
        public Buscador(String t) {  
            // The term is lowercased once here rather than on every match.
            txtBusqueda = t.toLowerCase();   
        }  
        public boolean matches(byte[] o) {  
            String str = new String(o).toLowerCase();  
            if (txtBusqueda != null && str.indexOf(txtBusqueda) != -1){  
                    return true;    
            }  
            str = null;   
            return false;   
        }  
    }   
}
