import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.media.Manager;
import javax.microedition.media.Player;

public class ImagenCanvas extends Canvas {

  private Display display;
  private Image imagen;
  private int color;
  private String nombre;
  private String direccion;
  private int veces;
  private String sonido;
  private Player player = null;

/**
 * Pantalla mas informacion de un lugar.
 * Imagen, nombre y direccion sobre un color, con sonido MIDI.
 * Una pulsacion regresa al formulario.
 * @param Display display.
 */
  public ImagenCanvas(Display display) {
    this.display = display;
  }

/**
 * @param String carpeta de la imagen.
 * @param String id del lugar: la imagen es carpeta + id + ".png".
 * @param int color de fondo.
 * @param String nombre del lugar.
 * @param String direccion del lugar.
 * @param int veces que suena.
 * @param String ruta del sonido MIDI.
 */
  public void setParam(String carpeta, String id, int color, String nombre, String direccion, int veces, String sonido) {
    this.color = color;
    this.nombre = nombre;
    this.direccion = direccion;
    this.veces = veces;
    this.sonido = sonido;
    try {
      // If the image is missing or unreadable, imagen is null and paint draws only the color and
      // the texts.
      imagen = Image.createImage(carpeta + id + ".png");
    } catch (Exception e) {
      //Sin imagen
      imagen = null;
    }
  }

  public void playSound() {
    try {
      // The player is built once and then reused, so playing after pauseSound resumes it. veces is
      // applied only when the player is created.
      if (player == null) {
        player = Manager.createPlayer(getClass().getResourceAsStream(sonido), "audio/midi");
        // MMAPI rejects a count of 0 with IllegalArgumentException, which lands in the catch and
        // leaves no sound. A count of -1 loops without end.
        player.setLoopCount(veces);
      }
      player.start();
    } catch (Exception e) {
      //Sin sonido
      stopSound();
    }
  }

  public void pauseSound() {
    try {
      if (player != null) {
        player.stop();
      }
    } catch (Exception e) {
    }
  }

  public void stopSound() {
    if (player != null) {
      player.close();
      player = null;
    }
  }

  public boolean isPlaying() {
    return player != null && player.getState() == Player.STARTED;
  }

  protected void keyPressed(int keyCode) {
    regresar();
  }

  protected void pointerPressed(int a, int b) {
    regresar();
  }

  private void regresar() {
    // The sound is stopped before switching screens so the music does not keep playing behind the
    // form.
    stopSound();
    display.setCurrent(directorio_empresarial.getFormulario());
  }

  protected void paint(Graphics g) {
    int sw = this.getWidth();
    int sh = this.getHeight();
    //Borra con el color dado
    g.setColor(color);
    g.fillRect(0, 0, sw, sh);
    //Dibuja la imagen centrada
    if (imagen != null) {
      g.drawImage(imagen, sw / 2, sh / 2, Graphics.HCENTER | Graphics.VCENTER);
    }
    //Nombre arriba y direccion abajo, en el color contrario
    g.setColor(~color & 0xffffff);
    if (nombre != null) {
      g.drawString(nombre, sw / 2, 0, Graphics.HCENTER | Graphics.TOP);
    }
    if (direccion != null) {
      g.drawString(direccion, sw / 2, sh, Graphics.HCENTER | Graphics.BOTTOM);
    }
  }
}
