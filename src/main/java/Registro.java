/**
 * Holds one listing entry as seventeen text fields plus an integer control value, and converts it
 * to and from a single '|'-separated line. descarga fills the fields from such a line, and carga
 * rebuilds the line in the same field order, so a record written with carga reads back unchanged
 * through the byte-array constructor. The line order is categoria, zona, id, keywords, empresa,
 * direccion, tel_1, tel_2, email, web, video, precio, horario, sugerencias, ubicacion, lat, lon,
 * control; it matches the constructor's parameter order but not the field declaration order. The
 * getters only return the stored values.
 */
public class Registro {
    
    private String categoria;
    private String zona;
    private String id;
    private String keywords;
    private String empresa;
    private String direccion;
    private String tel_1;
    private String tel_2;
    private String email;
    private String web;
    private String video;
    private String lat;
    private String lon;
    private String precio;
    private String horario;
    private String sugerencias;
    private String ubicacion;
    
    private int control;
    
    
    public Registro(String categoria, String zona, String id, String keywords, String empresa,  String direccion, String tel_1, String tel_2, String email, String web, String video, String precio, String horario, String sugerencias,  String ubicacion, String lat, String lon, int control) {
        
        this.categoria = categoria;
        this.zona = zona;
        this.id = id;
        this.keywords = keywords;
        this.empresa = empresa;
        this.direccion = direccion;
        this.tel_1 = tel_1;
        this.tel_2 = tel_2;
        this.email = email;
        this.web = web;
        this.video = video;
        this.precio =precio;
        this.horario =horario;
        this.sugerencias = sugerencias;
        this.ubicacion =ubicacion;
        this.lat = lat;
        this.lon = lon;
        this.control = control;
    }
    
    /**
     * The bytes are decoded with the platform default encoding, the same one String.getBytes uses
     * in RegistroRms when records are written.
     */
    public Registro(byte[] recordData) {
        String linea = new String(recordData);
        descarga(linea);
        
        
    }
    
    // Campos separados por '|'; el ultimo es el control numerico
    public void descarga(String linea) {
    	
    	// index marks where the current field starts and index_pos marks the '|' that ends it.
    	// Each step moves index to just past that separator.
    	int index = 0;
    	int index_pos = 0;
    	
        // Every one of the seventeen text fields must end in a '|'. If one is missing, indexOf
        // returns -1 and substring throws StringIndexOutOfBoundsException. A field that itself
        // contains '|' shifts every later field by one.
        index_pos = linea.indexOf('|');
        // Example: for "Bar|Centro|7|...", index_pos is 3, so categoria is "Bar" and the next
        // search starts at 4.
        categoria = linea.substring(index,index_pos);
        index = index_pos +1;
        index_pos = linea.indexOf('|', index);
        zona = linea.substring(index,index_pos);
        index = index_pos +1;
        index_pos = linea.indexOf('|', index);
        id = linea.substring(index,index_pos);
        index = index_pos +1;
        index_pos = linea.indexOf('|', index);
        keywords = linea.substring(index,index_pos);
        index = index_pos +1;
        index_pos = linea.indexOf('|', index);
        empresa = linea.substring(index,index_pos);
        index = index_pos +1;
        index_pos = linea.indexOf('|', index);
        direccion = linea.substring(index,index_pos);
        index = index_pos +1;
        index_pos = linea.indexOf('|', index);
        tel_1 = linea.substring(index,index_pos);
        index = index_pos +1;
        index_pos = linea.indexOf('|', index);
        tel_2 = linea.substring(index,index_pos);
        index = index_pos +1;
        index_pos = linea.indexOf('|', index);
        email = linea.substring(index,index_pos);
        index = index_pos +1;
        index_pos = linea.indexOf('|', index);
        web = linea.substring(index,index_pos);
        index = index_pos +1;
        index_pos = linea.indexOf('|', index);
        video = linea.substring(index,index_pos);
        index = index_pos +1;
        index_pos = linea.indexOf('|', index);
        precio = linea.substring(index,index_pos);
        index = index_pos +1;
        index_pos = linea.indexOf('|', index);
        horario = linea.substring(index,index_pos);
        index = index_pos +1;
        index_pos = linea.indexOf('|', index);
        sugerencias = linea.substring(index,index_pos);
        index = index_pos +1;
        index_pos = linea.indexOf('|', index);
        ubicacion = linea.substring(index,index_pos);
        index = index_pos +1;
        index_pos = linea.indexOf('|', index);
        lat = linea.substring(index,index_pos);
        index = index_pos +1;
        index_pos = linea.indexOf('|', index);
        lon = linea.substring(index,index_pos);
        index = index_pos +1;
        // Everything after the last '|' must be a plain integer. Trailing spaces or an empty tail
        // make parseInt throw NumberFormatException.
        control = Integer.parseInt(linea.substring(index,linea.length()));
    }
    
    public String carga() {
    	
        // Separators go between fields and none trails, so a record produces exactly seventeen '|'
        // characters, which is what descarga expects.
        StringBuffer sBuffer = new StringBuffer();
        sBuffer.append(categoria).append('|').append(zona).append('|').append(id).append('|');
        sBuffer.append(keywords).append('|').append(empresa).append('|').append(direccion).append('|');
        sBuffer.append(tel_1).append('|').append(tel_2).append('|').append(email).append('|');
        sBuffer.append(web).append('|').append(video).append('|').append(precio).append('|');
        sBuffer.append(horario).append('|').append(sugerencias).append('|').append(ubicacion).append('|');
        // control is written last as decimal text, for example 3 becomes "|3" at the end of the
        // line.
        sBuffer.append(lat).append('|').append(lon).append('|').append(Integer.toString(control));
        String linea = sBuffer.toString();
        sBuffer = null;
        return linea;
    }
    
    public String getCategoria() {
        return categoria;
    }
    
    public String getZona() {
        return zona;
    }
    public String getId() {
        return id;
    }
    
    public String getKeywords() {
        return keywords;
    }
    
    public String getEmpresa() {
        return empresa;
    }
    
    public String getDireccion() {
        return direccion;
    }
    
    public String getTel_1() {
        return tel_1;
    }
    
    public String getTel_2() {
        return tel_2;
    }
    
    public String getEmail() {
        return email;
    }
    
    public String getWeb() {
        return web;
    }
    
    public String getVideo() {
        return video;
    }
    
    public String getPrecio() {
        return precio;
    }
    
    public String getHorario() {
        return horario;
    }
    
    public String getSugerencias() {
        return sugerencias;
    }
    
    public String getUbicacion() {
        return ubicacion;
    }
    
    
    public String getLat() {
        return lat;
    }
    
    public String getLon() {
        return lon;
    }
    
    public int getControl() {
        return control;
    }
    
}
