/*
 * Serializable set of search values for persons: identity, birth date, name, sex, identifiers,
 * phones, insured number, age bounds, status flags and place codes, plus an optional schema, table
 * and column triple held in a RegsEnTabla. Every value field is a wrapper or reference type, so
 * each starts as null and can stay null, unlike the primitive ids and flags of Persona. Setters
 * store values as given with no checks, except that setMasculino and setFemenino each also write
 * the other sex flag.
 */
package ni.gob.minsa.ejbPersona.dto;

import java.io.Serializable;
import java.util.Date;

public class FiltroPersona implements Serializable {

	/**
	 * Fixed stream version for Java serialization; changing it makes streams written with the old
	 * value fail to deserialize with InvalidClassException.
	 */
	private static final long serialVersionUID = -6569822309080083870L;
	
	/**
	 * Non-static inner class, so each instance holds a reference to an enclosing FiltroPersona and
	 * can only be created through one, as in filtro.new RegsEnTabla(esquema, tabla, campo).
	 * Serializing it serializes the outer instance too.
	 */
	public class RegsEnTabla implements Serializable {
		
		/**
		 * Stores the three names exactly as passed, with no null or format check; the setters
		 * below can replace them later.
		 */
		public RegsEnTabla(String nombreEsquema, String nombreTabla, String nombreCampo) {
			this.nombreEsquema = nombreEsquema;
			this.nombreTabla = nombreTabla;
			this.nombreCampo = nombreCampo;
		}
		
		private String nombreEsquema; // 'silais'
		private String nombreTabla;  // 'silais'
		private String nombreCampo;  // 'silaisid'
		
		public String getNombreEsquema() {
			return nombreEsquema;
		}
		public void setNombreEsquema(String nombreEsquema) {
			this.nombreEsquema = nombreEsquema;
		}
		public String getNombreTabla() {
			return nombreTabla;
		}
		public void setNombreTabla(String nombreTabla) {
			this.nombreTabla = nombreTabla;
		}
		public String getNombreCampo() {
			return nombreCampo;
		}
		public void setNombreCampo(String nombreCampo) {
			this.nombreCampo = nombreCampo;
		}
		
	}
	
	/**
	 * Long rather than long, so an absent id can be null instead of the 0 that Persona's primitive
	 * personaId defaults to.
	 */
	private Long		personaId; 
	/**
	 * The getter and setter hand over the same Date object, so mutating it after
	 * setFechaNacimiento also changes this filter.
	 */
	private Date		fechaNacimiento;
	private String		nombre;	// concatenación de primerNombre, segundoNombre, primerApellido, segundoApellido
	private Boolean		masculino; 
	private Boolean		femenino;
	private String		numeroIdentHse;
	private String		numeroIdent;
	private String		numeroTelefResi;
	private String		numeroTelefMovil;
	private String		numeroAsegurado;
	/**
	 * The two age bounds are stored independently; nothing here checks that edadMinima is at most
	 * edadMaxima or that either is non-negative.
	 */
	private Integer		edadMinima;
	private Integer		edadMaxima;
	/**
	 * Boolean rather than boolean, so each of these three flags has three states: true, false or
	 * null.
	 */
	private Boolean		verificada;
	private Boolean		fallecida;
	private Boolean		pasiva;
	
	/**
	 * These four codes share their names with the code fields of Persona.
	 */
	private String		paisNacCodigoAlfados;
	private String		muniNacCodigoNac;
	private String		muniResiCodigoNac;
	private String		comuResiCodigo;
	
	/**
	 * An inner RegsEnTabla keeps a reference to the FiltroPersona it was created from, which may
	 * be a different filter than this one; serializing this filter then writes that outer filter
	 * as well.
	 */
	private RegsEnTabla regsEnTabla;
	
	public Long getPersonaId() {
		return personaId;
	}

	public void setPersonaId(Long personaId) {
		this.personaId = personaId;
	}

	public Date getFechaNacimiento() {
		return fechaNacimiento;
	}

	public void setFechaNacimiento(Date fechaNacimiento) {
		this.fechaNacimiento = fechaNacimiento;
	}

	public String getNombre() {
		return nombre;
	}

	public void setNombre(String nombre) {
		this.nombre = nombre;
	}

	public Boolean getMasculino() {
		return masculino;
	}

	/**
	 * Keeps the two sex flags opposite: setting masculino to true leaves femenino false, and false
	 * leaves femenino true. null clears both, so the criterion is not set.
	 */
	public void setMasculino(Boolean masculino) {
		this.masculino = masculino;
		// The null test runs before !, so a null argument never reaches unboxing and cannot throw
		// NullPointerException; for example setMasculino(true) gives masculino true and femenino
		// false.
		this.femenino = masculino == null ? null : ! masculino;
	}

	public Boolean getFemenino() {
		return femenino;
	}

	/**
	 * Mirror of setMasculino: femenino and masculino end up opposite, and null clears both.
	 */
	public void setFemenino(Boolean femenino) {
		this.femenino = femenino;
		// Since each sex setter overwrites both flags, only the last call counts:
		// setMasculino(true) followed by setFemenino(true) ends with femenino true and masculino
		// false.
		this.masculino = femenino == null ? null : ! femenino;
	}

	public String getNumeroIdentHse() {
		return numeroIdentHse;
	}

	public void setNumeroIdentHse(String numeroIdentHse) {
		this.numeroIdentHse = numeroIdentHse;
	}

	
	public String getNumeroIdent() {
		return numeroIdent;
	}

	public void setNumeroIdent(String numeroIdent) {
		this.numeroIdent = numeroIdent;
	}

	public String getNumeroTelefResi() {
		return numeroTelefResi;
	}

	public void setNumeroTelefResi(String numeroTelefResi) {
		this.numeroTelefResi = numeroTelefResi;
	}

	
	public String getNumeroTelefMovil() {
		return numeroTelefMovil;
	}

	public void setNumeroTelefMovil(String numeroTelefMovil) {
		this.numeroTelefMovil = numeroTelefMovil;
	}

	public String getNumeroAsegurado() {
		return numeroAsegurado;
	}

	public void setNumeroAsegurado(String numeroAsegurado) {
		this.numeroAsegurado = numeroAsegurado;
	}

	public Integer getEdadMinima() {
		return edadMinima;
	}

	public void setEdadMinima(Integer edadMinima) {
		this.edadMinima = edadMinima;
	}

	public Integer getEdadMaxima() {
		return edadMaxima;
	}

	public void setEdadMaxima(Integer edadMaxima) {
		this.edadMaxima = edadMaxima;
	}

	
	public Boolean getVerificada() {
		return verificada;
	}

	public void setVerificada(Boolean verificada) {
		this.verificada = verificada;
	}

	public Boolean getFallecida() {
		return fallecida;
	}

	public void setFallecida(Boolean fallecida) {
		this.fallecida = fallecida;
	}

	public Boolean getPasiva() {
		return pasiva;
	}

	public void setPasiva(Boolean pasiva) {
		this.pasiva = pasiva;
	}
	
	public String getPaisNacCodigoAlfados() {
		return paisNacCodigoAlfados;
	}

	public void setPaisNacCodigoAlfados(String paisNacCodigoAlfados) {
		this.paisNacCodigoAlfados = paisNacCodigoAlfados;
	}

	public String getMuniNacCodigoNac() {
		return muniNacCodigoNac;
	}

	public void setMuniNacCodigoNac(String muniNacCodigoNac) {
		this.muniNacCodigoNac = muniNacCodigoNac;
	}

	public String getMuniResiCodigoNac() {
		return muniResiCodigoNac;
	}

	public void setMuniResiCodigoNac(String muniResiCodigoNac) {
		this.muniResiCodigoNac = muniResiCodigoNac;
	}

	public String getComuResiCodigo() {
		return comuResiCodigo;
	}

	public void setComuResiCodigo(String comuResiCodigo) {
		this.comuResiCodigo = comuResiCodigo;
	}

	public RegsEnTabla getRegsEnTabla() {
		return regsEnTabla;
	}

	public void setRegsEnTabla(RegsEnTabla regsEnTabla) {
		this.regsEnTabla = regsEnTabla;
	}
	
}
