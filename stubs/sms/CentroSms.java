/*
 * Registers itself with MicroEmulator as the sms scheme handler; each text message sent is kept in
 * enviados and printed.
 */
package sms;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Date;
import java.util.Map;
import java.util.Vector;

import javax.microedition.io.Connection;
import javax.microedition.io.ConnectionNotFoundException;
import javax.wireless.messaging.Message;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.MessageListener;
import javax.wireless.messaging.TextMessage;

import org.microemu.microedition.ImplFactory;
import org.microemu.microedition.ImplementationInitialization;
import org.microemu.microedition.io.ConnectorDelegate;

/**
 * Stand-in for the phone's SMS centre, which no registry serves: MicroEmulator's own
 * sms:// connection is empty. Loaded with --impl sms.CentroSms, it takes over sms://;
 * a sent text message goes to the outbox (enviados) and is printed on the console.
 */
public class CentroSms implements ImplementationInitialization, ConnectorDelegate {

    /** Text messages sent so far, oldest first. */
    public static final Vector enviados = new Vector();

    public void registerImplementation(Map parametros) {
        ImplFactory.registerGCF("sms", this);
    }

    public void notifyMIDletStart() {
    }

    public void notifyMIDletDestroyed() {
    }

    public Connection open(String nombre) throws IOException {
        return new Conexion(nombre);
    }

    public Connection open(String nombre, int modo) throws IOException {
        return open(nombre);
    }

    public Connection open(String nombre, int modo, boolean timeouts) throws IOException {
        return open(nombre);
    }

    public DataInputStream openDataInputStream(String nombre) throws IOException {
        throw new ConnectionNotFoundException(nombre);
    }

    public DataOutputStream openDataOutputStream(String nombre) throws IOException {
        throw new ConnectionNotFoundException(nombre);
    }

    public InputStream openInputStream(String nombre) throws IOException {
        throw new ConnectionNotFoundException(nombre);
    }

    public OutputStream openOutputStream(String nombre) throws IOException {
        throw new ConnectionNotFoundException(nombre);
    }

    static class Conexion implements MessageConnection {
        private final String direccion;

        Conexion(String direccion) {
            this.direccion = direccion;
        }

        public Message newMessage(String tipo) {
            return newMessage(tipo, direccion);
        }

        public Message newMessage(String tipo, String direccion) {
            if (!TEXT_MESSAGE.equals(tipo)) {
                throw new IllegalArgumentException("Only text messages");
            }
            return new Mensaje(direccion);
        }

        /**
         * Always one segment here, whatever the text length, whereas WMA counts the segments the
         * message would need.
         */
        public int numberOfSegments(Message mensaje) {
            return 1;
        }

        /**
         * Unlike WMA, whose receive blocks until a message arrives, this stub fails at once.
         */
        public Message receive() throws IOException {
            throw new IOException("Nothing to receive");
        }

        public void send(Message mensaje) throws IOException {
            if (mensaje.getAddress() == null || mensaje.getAddress().length() <= "sms://".length()) {
                throw new IllegalArgumentException("No number");
            }
            enviados.addElement(mensaje);
            System.out.println("SMS " + mensaje);
        }

        /**
         * The listener is ignored, so it is never called.
         */
        public void setMessageListener(MessageListener escucha) {
        }

        public void close() {
        }
    }

    /** A text message: its address (sms://NUMBER) and text. */
    public static class Mensaje implements TextMessage {
        private String direccion;
        private String texto;

        Mensaje(String direccion) {
            this.direccion = direccion;
        }

        public String getAddress() {
            return direccion;
        }

        public void setAddress(String direccion) {
            this.direccion = direccion;
        }

        public Date getTimestamp() {
            return null;
        }

        public String getPayloadText() {
            return texto;
        }

        public void setPayloadText(String texto) {
            this.texto = texto;
        }

        public String toString() {
            return direccion + " " + texto;
        }
    }
}
