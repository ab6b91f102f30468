/**
 * Textos de la interfaz.
 * Espanol si microedition.locale empieza con "es", ingles en otro caso.
 */
public class Idioma {

    /**
     * ES and EN are read with the same index, so a text must sit at the same position in both
     * arrays. A null slot gives null in either language.
     */
    private static final String[] ES = {
        "Abrir", "Buscar", null, "Salir", null, "Regresar", "Guardar", "SMS", "Llamar", "Mas informacion",
        "Acerca de", null, "Configuracion", "Ayuda", null, null, "celular", "Email", "Pagina web", "Mapa",
        null, "Video", null, null, null, null, null, null, null, "resultado",
        "BUSCAR LUGAR", "Buscando...", "RESULTADOS", "Actualizar", "Compartir"
    };

    private static final String[] EN = {
        "Open", "Search", null, "Exit", null, "Back", "Save", "SMS", "Call", "More info",
        "About", null, "Settings", "Help", null, null, "mobile", "Email", "Web page", "Map",
        null, "Video", null, null, null, null, null, null, null, "result",
        "SEARCH PLACE", "Searching...", "RESULTS", "Update", "Share"
    };

/**
 * Texto de la interfaz en el idioma del telefono.
 * @param int indice del texto.
 */
    public static String getString(int indice) {
        // The property is read on every call, so a locale change shows up on the next lookup. A
        // missing property gives English.
        String locale = System.getProperty("microedition.locale");
        // Any locale starting with "es", such as "es" or "es-MX", selects Spanish. An index
        // outside the 35 slots throws ArrayIndexOutOfBoundsException.
        if (locale != null && locale.startsWith("es")) {
            return ES[indice];
        }
        return EN[indice];
    }
}
