/*
 * Serializable holder of one person's record: birth date, four name parts, age, catalog values for
 * sex, ethnicity, identification, occupation, insured type, schooling and marital status, each
 * kept as an id plus code, value and description, contact data, residence and birth places, and
 * three status flags. An object is built empty, with only its core identity fields through the
 * seven-argument constructor, or almost fully through the long constructor, and is then read or
 * changed through plain getters and setters. Nothing here computes or checks a value: every
 * constructor and setter stores exactly what it receives.
 */
package ni.gob.minsa.ejbPersona.dto;

import java.io.Serializable;
import java.util.Date;

public class Persona implements Serializable {

	/**
	 * Stream version for Java serialization; changing it makes streams written with the old value
	 * fail to deserialize with InvalidClassException.
	 */
	private static final long serialVersionUID = 9188300527934583860L;
	
	/**
	 * Primitive long, so it can never be null; an object built with the empty constructor reports
	 * 0 here, while FiltroPersona uses Long for the same criterion.
	 */
	private long		personaId = 0;
    /**
     * getFechaNacimiento and setFechaNacimiento pass the same Date reference in and out, so a
     * caller that mutates it changes this object too.
     */
    private Date        fechaNacimiento;
	private String		primerNombre;		//primer nombre
	private String		primerApellido;		//primer apellido
	private String		segundoNombre;		//segundo nombre
	private String		segundoApellido;	//segundo apellido
	/**
	 * Set only through setEdadEnAnios: neither constructor takes it and nothing derives it from
	 * fechaNacimiento, so it stays null until set and can disagree with the birth date.
	 */
	private Integer		edadEnAnios;
	
	//Sexo
	private	long 		sexoId = 0;
	/**
	 * Every catalog group starts its id at 0 and its strings at null; the short constructor fills
	 * only sexoCodigo of this group, so sexoId stays 0 and sexoValor and sexoDescrip stay null.
	 */
	private String 		sexoCodigo; 	// identificador nacional para el sexo
	private String 		sexoValor;  	// nombre para el codigo o identificador de sexo
	private String 		sexoDescrip;    // descripcion del codigo o valor de sexo

	//Etnia
	private	long 		etniaId = 0;
	private String 		etniaCodigo;	// identificador nacional (codestrazabilidad como en Etnia) para la etnia
	private String 		etniaValor;		// nombre para el codigo o identificador de etnia
	private String 		etniaDescrip;   // descripcion del codigo o valor de la etnia
	  
	//Identificacion
	private String		identHse;			// Identificacion de persona en HSE
	private	long 		identId = 0;
	private String	 	identCodigo; 	// identificador nacional (codestrazabilidad como en Identificacion) para el tipo de Identificacion
	private String 		identValor;  	// nombre para el codigo o identificador de Identificacion
	private String 		identDescrip;    // descripcion del codigo o valor de Identificacion
	private String 		identNumero;  	// numero segun identificacion
	  
	//Ocupacion
	private	long 		ocupacionId = 0;
	private String 		ocupacionCodigo;	// identificador nacional (codestrazabilidad como en Ocupacion) para la ocupacion
	private String 		ocupacionValor;		// nombre para el codigo o identificador de ocupacion
	private String 		ocupacionDescrip;   // descripcion del codigo o valor de ocupacion
	
	//Tipo asegurado
	private	long 		tipoAsegId = 0;
	private String		tipoAsegCodigo; 	// identificador nacional (codestrazabilidad como en TipoAsegurado) para el tipo paciente
	private String 		tipoAsegValor;  	// nombre para el codigo o identificador de Tipo de paciente
	private String 		tipoAsegDescrip;   	// descripcion del codigo o valor de Tipo de paciente
	private String		aseguradoNumero;	// numero dentro del esquema de trazabilidad
	
 	//Escolaridad
	private	long 		escolaridadId = 0;
	private String 		escolaridadCodigo;	// identificador nacional (codestrazabilidad como en Escolaridad) para la escolaridad
	private String 		escolaridadValor;	// nombre para el codigo o identificador de escolaridad
	private String 		escolaridadDescrip; // descripcion del codigo o valor de escolaridad
		
	//Estado Civil
	private String 		estadoCivilCodigo;// identificador nacional (codestrazabilidad como en EstadoCivil) para el estado civil
	/**
	 * Here the code is declared before the id, and the long constructor keeps that order with
	 * pEstadoCivilCodigo ahead of pEstadoCivilId, unlike the id-first order of the other groups.
	 */
	private	long 		estadoCivilId = 0;
	private String 		estadoCivilValor;// nombre para el codigo o identificador de estado civil
	private String 		estadoCivilDescrip; // descripcion del codigo o valor de estado civil

	//Contacto
	private String 		direccionResi;		// direccion de residencia
	private String 		telefonoResi;		// telefono de residencia
	private String 		telefonoMovil;		// telefono movil
	/**
	 * fax and email, like edadEnAnios, have no constructor parameter, so their setters are the
	 * only way to fill them.
	 */
	private String	 	fax;				// fax
	private String 		email;				// email
	
	//Municipio Residencia
	private	long 		muniResiId = 0;
	/**
	 * Residence and birth places each pair a numeric id with a code and a name; the id defaults to
	 * 0 and nothing here checks that the three values describe the same place.
	 */
	private String 		muniResiCodigoNac;	//codigo Alfanumérico con Municipio como figura en el Modelo
	private String 		muniResiNombre;		//nombre del municipio
 
	//Comunidad Residencia
	private long		comuResiId = 0;
	private String		comuResiCodigo;	// codComunidad 
	private String		comuResiNombre; //comunidad
	
	//Pais Natal
	private	long 		paisNacId = 0;
	private String 		paisNacNombre;			//nombre pais
	private String 		paisNacCodigoAlfados;	//codestrazabilidad
	
	//Municipio Natal
	private	long 		muniNacId = 0;
	private String 		muniNacCodigoNac;	//codigo Alfanumérico con Municipio como figura en el Modelo
	private String 		muniNacNombre;		//nombre del municipio
	
	/**
	 * The three flags are primitive booleans defaulting to false, so unlike the Boolean criteria
	 * of FiltroPersona they have no unknown state.
	 */
	private boolean 	verificados = false; //Verificados
	private boolean 	fallecida = false; //Fallecida S N
	private boolean 	pasivo = false; 

	/**
	 * Leaves every field at its declared default, with ids 0, flags false and all references null,
	 * so the object is filled entirely through setters.
	 */
	public Persona(){};
	
	/**
	 * Constructor con datos básicos que se usan para la comparación
	 * @param pPersonaId
	 * @param pFechaNacimiento
	 * @param pPrimerNombre
	 * @param pPrimerApellido
	 * @param pSegundoNombre
	 * @param pSegundoApellido
	 * @param pSexoCodigo
	 */

	public Persona(long pPersonaId, Date pFechaNacimiento, String pPrimerNombre,
			String pPrimerApellido, String pSegundoNombre,
			String pSegundoApellido, String pSexoCodigo) {
		super();
		this.personaId 				= pPersonaId;
		this.fechaNacimiento 		= pFechaNacimiento;
		this.primerNombre 			= pPrimerNombre;
		this.primerApellido 		= pPrimerApellido;
		this.segundoNombre 			= pSegundoNombre;
		this.segundoApellido		= pSegundoApellido;
		// Only these seven fields are set; every other id stays 0, every other string null and the
		// flags false.
		this.sexoCodigo				= pSexoCodigo;
	}

	/**
	 * Takes fifty-five arguments in field declaration order, many of them adjacent Strings, so
	 * swapping two, such as pSexoValor and pSexoDescrip, still compiles but stores each in the
	 * other's field; fax, email and edadEnAnios are not parameters and stay at their defaults.
	 */
	public Persona(	long 	pPersonaId,
					Date 	pFechaNacimiento,
					String 	pPrimerNombre,
					String 	pPrimerApellido,
					String 	pSegundoNombre,
					String 	pSegundoApellido,
					long 	pSexoId,
					String 	pSexoCodigo,
					String 	pSexoValor,
					String 	pSexoDescrip,
					long 	pEtniaId,
					String 	pEtniaCodigo,
					String 	pEtniaValor,
					String 	pEtniaDescrip,
					String	pIdentHse,
					long 	pIdentId,
					String 	pIdentCodigo,
					String 	pIdentValor,
					String 	pIdentDescrip,
					String 	pIdentNumero,
					long 	pOcupacionId,
					String 	pOcupacionCodigo,
					String 	pOcupacionValor,
					String 	pOcupacionDescrip,
					long 	pTipoAsegId,
					String 	pTipoAsegCodigo,
					String 	pTipoAsegValor,
					String 	pTipoAsegDescrip,
					String 	pAseguradoNumero,
					long 	pEscolaridadId,
					String 	pEscolaridadCodigo,
					String 	pEscolaridadValor,
					String 	pEscolaridadDescrip,
					String	pEstadoCivilCodigo,
					long 	pEstadoCivilId,
					String 	pEstadoCivilValor,
					String 	pEstadoCivilDescrip,
					String 	pDireccionResi,
					String 	pTelefonoResi,
					String 	pTelefonoMovil,
					long 	pMuniResiId,
					String	pMuniResiCodigoNac,
					String 	pMuniResiNombre,
					long	pComuResiId,
					String 	pComuResiCodigo,
					String 	pComuResiNombre,
					long 	pPaisNacId,
					String 	pPaisNacNombre,
					String 	pPaisNacCodigoAlfados,
					long 	pMuniNacId,
					String 	pMuniNacCodigoNac,
					String 	pMuniNacNombre,
					boolean pVerificados,
					boolean pFallecida,
					boolean pPasivo) {
		super();
		this.personaId 				= pPersonaId;
		this.fechaNacimiento 		= pFechaNacimiento;
		this.primerNombre 			= pPrimerNombre;
		this.primerApellido 		= pPrimerApellido;
		this.segundoNombre 			= pSegundoNombre;
		this.segundoApellido 		= pSegundoApellido;

		// Each catalog group is copied as id, code, value and description with no lookup, so the
		// caller must supply a matching set; a code paired with id 0 is kept as it is.
		this.sexoId					= pSexoId;
		this.sexoCodigo				= pSexoCodigo;
		this.sexoValor				= pSexoValor;
		this.sexoDescrip			= pSexoDescrip;
		
		this.etniaId				= pEtniaId;
		this.etniaCodigo			= pEtniaCodigo;
		this.etniaValor				= pEtniaValor;
		this.etniaDescrip			= pEtniaDescrip;

		// identHse is stored apart from the identification type and number that follow, with no
		// link between them.
		this.identHse				= pIdentHse;
		this.identId				= pIdentId;
		this.identCodigo 			= pIdentCodigo;
		this.identValor 			= pIdentValor;
		this.identDescrip 			= pIdentDescrip;
		this.identNumero			= pIdentNumero;
		
		this.ocupacionId			= pOcupacionId;
		this.ocupacionCodigo		= pOcupacionCodigo;
		this.ocupacionValor			= pOcupacionValor;
		this.ocupacionDescrip		= pOcupacionDescrip;
		
		this.tipoAsegId    			= pTipoAsegId;
		this.tipoAsegCodigo 		= pTipoAsegCodigo;
		this.tipoAsegValor 			= pTipoAsegValor;
		this.tipoAsegDescrip 		= pTipoAsegDescrip;
		// aseguradoNumero belongs to the insured-type group in the parameter list, coming right
		// after pTipoAsegDescrip.
		this.aseguradoNumero		= pAseguradoNumero;
		
		this.escolaridadId			= pEscolaridadId;
		this.escolaridadCodigo		= pEscolaridadCodigo;
		this.escolaridadValor		= pEscolaridadValor;
		this.escolaridadDescrip 	= pEscolaridadDescrip;
		
		this.estadoCivilCodigo 		= pEstadoCivilCodigo;
		this.estadoCivilId 			= pEstadoCivilId;
		this.estadoCivilValor 		= pEstadoCivilValor;
		this.estadoCivilDescrip 	= pEstadoCivilDescrip;
		
		// Contact data stops at the mobile phone: fax and email are not assigned here.
		this.direccionResi 			= pDireccionResi;
		this.telefonoResi 			= pTelefonoResi;
		this.telefonoMovil 			= pTelefonoMovil;

		this.muniResiId 			= pMuniResiId;
		this.muniResiCodigoNac 		= pMuniResiCodigoNac;
		this.muniResiNombre 		= pMuniResiNombre;
		
		this.comuResiId				= pComuResiId;
		this.comuResiCodigo			= pComuResiCodigo;
		this.comuResiNombre 		= pComuResiNombre;
		
		this.paisNacId				= pPaisNacId;
		this.paisNacNombre			= pPaisNacNombre;
		this.paisNacCodigoAlfados 	= pPaisNacCodigoAlfados;
		
		this.muniNacId 				= pMuniNacId;
		this.muniNacCodigoNac 		= pMuniNacCodigoNac;
		this.muniNacNombre 			= pMuniNacNombre;
		
		// Plain boolean copies, so this constructor can never leave a flag null.
		this.verificados 			= pVerificados;
		this.fallecida 				= pFallecida;
		this.pasivo 				= pPasivo;
	}

	/**
	 * Returns 0 for an object that never received an id, since the field is a primitive
	 * initialised to 0.
	 */
	public long getPersonaId() {
		return personaId;
	}

	public void setPersonaId(long personaId) {
		this.personaId = personaId;
	}

	/**
	 * Returns the stored Date itself, or null when none was given.
	 */
	public Date getFechaNacimiento() {
		return fechaNacimiento;
	}

	public void setFechaNacimiento(Date fechaNacimiento) {
		this.fechaNacimiento = fechaNacimiento;
	}	
	
	public String getPrimerNombre() {
		return primerNombre;
	}

	public void setPrimerNombre(String primerNombre) {
		this.primerNombre = primerNombre;
	}

	public String getPrimerApellido() {
		return primerApellido;
	}

	public void setPrimerApellido(String primerApellido) {
		this.primerApellido = primerApellido;
	}

	public String getSegundoNombre() {
		return segundoNombre;
	}

	public void setSegundoNombre(String segundoNombre) {
		this.segundoNombre = segundoNombre;
	}

	public String getSegundoApellido() {
		return segundoApellido;
	}

	public void setSegundoApellido(String segundoApellido) {
		this.segundoApellido = segundoApellido;
	}	
	
	/**
	 * Returns null until setEdadEnAnios is called; unboxing that result into an int throws
	 * NullPointerException.
	 */
	public Integer getEdadEnAnios() {
		return edadEnAnios;
	}

	public void setEdadEnAnios(Integer edadEnAnios) {
		this.edadEnAnios = edadEnAnios;
	}

	/**
	 * Returns 0 when the object was built with the short or empty constructor, because neither
	 * sets sexoId.
	 */
	public long getSexoId() {
		return sexoId;
	}

	public void setSexoId(long sexoId) {
		this.sexoId = sexoId;
	}

	public String getSexoCodigo() {
		return sexoCodigo;
	}

	public void setSexoCodigo(String sexoCodigo) {
		this.sexoCodigo = sexoCodigo;
	}

	public String getSexoValor() {
		return sexoValor;
	}

	public void setSexoValor(String sexoValor) {
		this.sexoValor = sexoValor;
	}

	public String getSexoDescrip() {
		return sexoDescrip;
	}

	public void setSexoDescrip(String sexoDescrip) {
		this.sexoDescrip = sexoDescrip;
	}

	public long getEtniaId() {
		return etniaId;
	}

	public void setEtniaId(long etniaId) {
		this.etniaId = etniaId;
	}

	public String getEtniaCodigo() {
		return etniaCodigo;
	}

	public void setEtniaCodigo(String etniaCodigo) {
		this.etniaCodigo = etniaCodigo;
	}

	public String getEtniaValor() {
		return etniaValor;
	}

	public void setEtniaValor(String etniaValor) {
		this.etniaValor = etniaValor;
	}

	public String getEtniaDescrip() {
		return etniaDescrip;
	}

	public void setEtniaDescrip(String etniaDescrip) {
		this.etniaDescrip = etniaDescrip;
	}

	public String getIdentHse() {
		return identHse;
	}

	public void setIdentHse(String identHse) {
		this.identHse = identHse;
	}

	public long getIdentId() {
		return identId;
	}

	public void setIdentId(long identId) {
		this.identId = identId;
	}

	public String getIdentCodigo() {
		return identCodigo;
	}

	public void setIdentCodigo(String identCodigo) {
		this.identCodigo = identCodigo;
	}

	public String getIdentValor() {
		return identValor;
	}

	public void setIdentValor(String identValor) {
		this.identValor = identValor;
	}

	public String getIdentDescrip() {
		return identDescrip;
	}

	public void setIdentDescrip(String identDescrip) {
		this.identDescrip = identDescrip;
	}

	public String getIdentNumero() {
		return identNumero;
	}

	public void setIdentNumero(String identNumero) {
		this.identNumero = identNumero;
	}

	public long getOcupacionId() {
		return ocupacionId;
	}

	public void setOcupacionId(long ocupacionId) {
		this.ocupacionId = ocupacionId;
	}

	public String getOcupacionCodigo() {
		return ocupacionCodigo;
	}

	public void setOcupacionCodigo(String ocupacionCodigo) {
		this.ocupacionCodigo = ocupacionCodigo;
	}

	public String getOcupacionValor() {
		return ocupacionValor;
	}

	public void setOcupacionValor(String ocupacionValor) {
		this.ocupacionValor = ocupacionValor;
	}

	public String getOcupacionDescrip() {
		return ocupacionDescrip;
	}

	public void setOcupacionDescrip(String ocupacionDescrip) {
		this.ocupacionDescrip = ocupacionDescrip;
	}

	public long getTipoAsegId() {
		return tipoAsegId;
	}

	public void setTipoAsegId(long tipoAsegId) {
		this.tipoAsegId = tipoAsegId;
	}

	public String getTipoAsegCodigo() {
		return tipoAsegCodigo;
	}

	public void setTipoAsegCodigo(String tipoAsegCodigo) {
		this.tipoAsegCodigo = tipoAsegCodigo;
	}

	public String getTipoAsegValor() {
		return tipoAsegValor;
	}

	public void setTipoAsegValor(String tipoAsegValor) {
		this.tipoAsegValor = tipoAsegValor;
	}

	public String getTipoAsegDescrip() {
		return tipoAsegDescrip;
	}

	public void setTipoAsegDescrip(String tipoAsegDescrip) {
		this.tipoAsegDescrip = tipoAsegDescrip;
	}

	/**
	 * The insured number is kept apart from tipoAsegId and its code, and is null when not
	 * supplied.
	 */
	public String getAseguradoNumero() {
		return aseguradoNumero;
	}

	public void setAseguradoNumero(String aseguradoNumero) {
		this.aseguradoNumero = aseguradoNumero;
	}

	public long getEscolaridadId() {
		return escolaridadId;
	}

	public void setEscolaridadId(long escolaridadId) {
		this.escolaridadId = escolaridadId;
	}

	public String getEscolaridadCodigo() {
		return escolaridadCodigo;
	}

	public void setEscolaridadCodigo(String escolaridadCodigo) {
		this.escolaridadCodigo = escolaridadCodigo;
	}

	public String getEscolaridadValor() {
		return escolaridadValor;
	}

	public void setEscolaridadValor(String escolaridadValor) {
		this.escolaridadValor = escolaridadValor;
	}

	public String getEscolaridadDescrip() {
		return escolaridadDescrip;
	}

	public void setEscolaridadDescrip(String escolaridadDescrip) {
		this.escolaridadDescrip = escolaridadDescrip;
	}

	public String getEstadoCivilCodigo() {
		return estadoCivilCodigo;
	}

	public void setEstadoCivilCodigo(String estadoCivilCodigo) {
		this.estadoCivilCodigo = estadoCivilCodigo;
	}

	public long getEstadoCivilId() {
		return estadoCivilId;
	}

	public void setEstadoCivilId(long estadoCivilId) {
		this.estadoCivilId = estadoCivilId;
	}

	public String getEstadoCivilValor() {
		return estadoCivilValor;
	}

	public void setEstadoCivilValor(String estadoCivilValor) {
		this.estadoCivilValor = estadoCivilValor;
	}

	public String getEstadoCivilDescrip() {
		return estadoCivilDescrip;
	}

	public void setEstadoCivilDescrip(String estadoCivilDescrip) {
		this.estadoCivilDescrip = estadoCivilDescrip;
	}

	public String getDireccionResi() {
		return direccionResi;
	}

	public void setDireccionResi(String direccionResi) {
		this.direccionResi = direccionResi;
	}

	public String getTelefonoResi() {
		return telefonoResi;
	}

	public void setTelefonoResi(String telefonoResi) {
		this.telefonoResi = telefonoResi;
	}

	public String getTelefonoMovil() {
		return telefonoMovil;
	}

	public void setTelefonoMovil(String telefonoMovil) {
		this.telefonoMovil = telefonoMovil;
	}

	/**
	 * Returns null unless setFax was called, since no constructor assigns fax.
	 */
	public String getFax() {
		return fax;
	}

	public void setFax(String fax) {
		this.fax = fax;
	}

	/**
	 * Returns null unless setEmail was called, since no constructor assigns email.
	 */
	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public long getMuniResiId() {
		return muniResiId;
	}

	public void setMuniResiId(long muniResiId) {
		this.muniResiId = muniResiId;
	}

	public String getMuniResiCodigoNac() {
		return muniResiCodigoNac;
	}

	public void setMuniResiCodigoNac(String muniResiCodigoNac) {
		this.muniResiCodigoNac = muniResiCodigoNac;
	}

	public String getMuniResiNombre() {
		return muniResiNombre;
	}

	public void setMuniResiNombre(String muniResiNombre) {
		this.muniResiNombre = muniResiNombre;
	}

	public long getComuResiId() {
		return comuResiId;
	}

	public void setComuResiId(long comuResiId) {
		this.comuResiId = comuResiId;
	}

	public String getComuResiCodigo() {
		return comuResiCodigo;
	}

	public void setComuResiCodigo(String comuResiCodigo) {
		this.comuResiCodigo = comuResiCodigo;
	}

	public String getComuResiNombre() {
		return comuResiNombre;
	}

	public void setComuResiNombre(String comuResiNombre) {
		this.comuResiNombre = comuResiNombre;
	}

	public long getPaisNacId() {
		return paisNacId;
	}

	public void setPaisNacId(long paisNacId) {
		this.paisNacId = paisNacId;
	}

	public String getPaisNacNombre() {
		return paisNacNombre;
	}

	public void setPaisNacNombre(String paisNacNombre) {
		this.paisNacNombre = paisNacNombre;
	}

	public String getPaisNacCodigoAlfados() {
		return paisNacCodigoAlfados;
	}

	public void setPaisNacCodigoAlfados(String paisNacCodigoAlfados) {
		this.paisNacCodigoAlfados = paisNacCodigoAlfados;
	}

	public long getMuniNacId() {
		return muniNacId;
	}

	public void setMuniNacId(long muniNacId) {
		this.muniNacId = muniNacId;
	}

	public String getMuniNacCodigoNac() {
		return muniNacCodigoNac;
	}

	public void setMuniNacCodigoNac(String muniNacCodigoNac) {
		this.muniNacCodigoNac = muniNacCodigoNac;
	}

	public String getMuniNacNombre() {
		return muniNacNombre;
	}

	public void setMuniNacNombre(String muniNacNombre) {
		this.muniNacNombre = muniNacNombre;
	}

	/**
	 * Uses the get prefix rather than is, unlike isFallecida and isPasivo, so code that reads the
	 * flags by method name must use getVerificados for this one; JavaBeans introspection accepts
	 * either prefix for a boolean.
	 */
	public boolean getVerificados() {
		return verificados;
	}

	public void setVerificados(boolean verificados) {
		this.verificados = verificados;
	}

	/**
	 * Returns false by default, as isPasivo does, so a value that was never set cannot be told
	 * apart from an explicit false.
	 */
	public boolean isFallecida() {
		return fallecida;
	}

	public void setFallecida(boolean fallecida) {
		this.fallecida = fallecida;
	}

	public boolean isPasivo() {
		return pasivo;
	}

	public void setPasivo(boolean pasivo) {
		this.pasivo = pasivo;
	}
	
	

}
