import java.util.Timer;
import java.util.TimerTask;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Gauge;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Splash screen that makes itself current on creation and hands over to pant2 after tiempo
 * milliseconds, or on the first key or pointer press.
 */
public class PantPresentacion extends Canvas {
  
  private int id;  
  private Display display;
  private Displayable pant2;
  private Alert aviso;
  private int tiempo;
  private String texto_mensaje;

  private Timer t = new Timer();
  
  /**
   * Static task holding an explicit reference. It runs on the Timer thread and switches screens
   * from there.
   */
  private static class CuentaAtras extends TimerTask {
    private final PantPresentacion pantalla;
    private CuentaAtras(PantPresentacion pantalla) { this.pantalla = pantalla; }

    public void run() { pantalla.concluir(); }
  }

/**
 * Pantalla splash Presentacion. 
 * Acepta imagenes o alerts con mensaje.
 * @param Display display.
 * @param Displayable siguiente pantalla
 * @param int id: 1 = splash.png, 2 = logo.png y 3 = alert.
 * @param int tiempo a permanecer en pantalla. Una pulsacion la cierra antes.
 * @param String mensaje para alert.
 */  
  public PantPresentacion(Display display, Displayable pant2, int id, int tiempo, String mensaje) {
    this.id = id;
    this.display = display;
    this.pant2 = pant2;
    this.tiempo = tiempo;
    this.texto_mensaje = mensaje;
    display.setCurrent(this);
    
  }
  
  /**
   * Can run twice, from a press and then the countdown. Repeating cancel and setCurrent changes
   * nothing further.
   */
  private void concluir() {
      t.cancel();
    display.setCurrent(pant2);
  }
  
  protected void keyPressed(int keyCode) {
    concluir();
  }
    
  protected void pointerPressed(int a, int b) {
  concluir();
  }
   
  protected void paint(Graphics g){
      if(id == 1 ) {
    
    try{
       //Carga imagen splash.png
        Image image = Image.createImage("/iu/splash.png");
        //Centra imagen
        int sw = this.getWidth();
        int sh = this.getHeight();
        int iw = image.getWidth();
        int ih = image.getHeight();
        // Centred offset: a 240 px screen and a 200 px image give x = 20. A larger image gives a
        // negative offset and is cropped on both sides.
        int x = (sw - iw) / 2;
        int y = (sh - ih) / 2;
        //Borra
        g.setColor(0x00000000);
        g.fillRect(0,0,sw,sh);
        //Dibuja la imagen
        g.drawImage(image,x,y,0);
        image = null;
        
    } catch (Exception e) {
        //Error al cargar imagen
        return;
    }
      
    }
      else if (id == 2 ){
      try{
       //Carga imagen logo.png
       Image image = Image.createImage("/iu/logo.png");
        //Centra imagen
        int sw = this.getWidth();
        int sh = this.getHeight();
        int iw = image.getWidth();
        int ih = image.getHeight();
        int x = (sw - iw) / 2;
        int y = (sh - ih) / 2;
        //Borra
        g.setColor(0x00000000);
        g.fillRect(0,0,sw,sh);
        //Dibuja la imagen
        g.drawImage(image,x,y,0);
        image = null;
        
    } catch (Exception e) {
        //Error al cargar imagen
        return;
    }
      }
      else if (id == 3 ){
          Alert alerta = new Alert(null);
          alerta.setType(AlertType.INFO);
          try {
            alerta.setIndicator(createIndicator());
          } catch (IllegalArgumentException e) {
            //MicroEmulator no acepta indicadores: aviso sin indicador
          }
          alerta.setString(texto_mensaje);
          alerta.setTimeout(tiempo);
          this.display.setCurrent(alerta, pant2);
      }
      
      
  }
  
  
  private Gauge createIndicator() {
    // An alert indicator must be a non-interactive gauge with no label.
    return new Gauge(null, false, Gauge.INDEFINITE, Gauge.CONTINUOUS_RUNNING);
  }
  
  protected void showNotify() {
      // Each showing schedules on the same Timer. Once concluir has cancelled it, a new schedule
      // throws IllegalStateException, so the screen serves one showing.
      t.schedule(new CuentaAtras(this), tiempo); 
  }
  
 
}
