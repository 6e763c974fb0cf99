package ni.gob.minsa.ciportal.dto;

import java.io.Serializable;

/**
 * Sustituto del InfoResultado del módulo ciportal, que ningún registro sirve: solo los miembros
 * que los beans asignan y sus llamadores leen.
 */
public class InfoResultado implements Serializable {

	private static final long serialVersionUID = 1L;

	private boolean		ok;
	private Object		objeto;				// Persona, List<Persona> o el código que devuelve la llamada
	private Integer		filasAfectadas;		// total de filas que encontró una búsqueda, o las escritas
	private String		mensaje;
	private String		mensajeDetalle;

	public boolean isOk() {
		return ok;
	}

	public void setOk(boolean ok) {
		this.ok = ok;
	}

	public Object getObjeto() {
		return objeto;
	}

	public void setObjeto(Object objeto) {
		this.objeto = objeto;
	}

	public Integer getFilasAfectadas() {
		return filasAfectadas;
	}

	public void setFilasAfectadas(Integer filasAfectadas) {
		this.filasAfectadas = filasAfectadas;
	}

	public String getMensaje() {
		return mensaje;
	}

	public void setMensaje(String mensaje) {
		this.mensaje = mensaje;
	}

	public String getMensajeDetalle() {
		return mensajeDetalle;
	}

	public void setMensajeDetalle(String mensajeDetalle) {
		this.mensajeDetalle = mensajeDetalle;
	}
}
