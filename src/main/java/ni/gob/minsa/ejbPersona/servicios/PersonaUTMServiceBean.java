/*
 * Writes to the persona table: inserting or updating a whole person, confirming a person's basic
 * data, and generating the HSE identification. The bean is stateful and manages its own
 * transaction. A client calls iniciarTransaccion, then any of the write methods, then
 * commitTransaccion or rollbackTransaccion, and finally remover to end the instance. Container
 * connections taken from the data source in between take part in that transaction. Saved rows are
 * read through PersonaBTMService, and SQL binding, trimming and failure results reuse that bean's
 * static helpers.
 */
package ni.gob.minsa.ejbPersona.servicios;

import static ni.gob.minsa.ejbPersona.servicios.PersonaBTMServiceBean.fallo;
import static ni.gob.minsa.ejbPersona.servicios.PersonaBTMServiceBean.preparar;
import static ni.gob.minsa.ejbPersona.servicios.PersonaBTMServiceBean.texto;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.annotation.Resource;
import javax.ejb.EJB;
import javax.ejb.Remove;
import javax.ejb.Stateful;
import javax.ejb.TransactionManagement;
import javax.ejb.TransactionManagementType;
import javax.sql.DataSource;
import javax.transaction.UserTransaction;

import ni.gob.minsa.ciportal.dto.InfoResultado;
import ni.gob.minsa.ejbPersona.dto.Persona;

/**
 * Escrituras sobre la tabla persona, dentro de la transacción que el llamador abre y cierra.
 */
@Stateful
@TransactionManagement(TransactionManagementType.BEAN)
public class PersonaUTMServiceBean implements PersonaUTMService {

	/**
	 * Columnas que escribe guardarPersona, en el orden de los valores de valoresGuardados.
	 */
	private static final String COLUMNAS = "fechaNacimiento, primerNombre, primerApellido, segundoNombre, segundoApellido, "
			+ "sexoId, sexoCodigo, sexoValor, sexoDescrip, etniaId, etniaCodigo, etniaValor, etniaDescrip, "
			+ "identHse, identId, identCodigo, identValor, identDescrip, identNumero, "
			+ "ocupacionId, ocupacionCodigo, ocupacionValor, ocupacionDescrip, "
			+ "tipoAsegId, tipoAsegCodigo, tipoAsegValor, tipoAsegDescrip, aseguradoNumero, "
			+ "escolaridadId, escolaridadCodigo, escolaridadValor, escolaridadDescrip, "
			+ "estadoCivilCodigo, estadoCivilId, estadoCivilValor, estadoCivilDescrip, "
			+ "direccionResi, telefonoResi, telefonoMovil, fax, email, muniResiId, muniResiCodigoNac, muniResiNombre, "
			+ "comuResiId, comuResiCodigo, comuResiNombre, paisNacId, paisNacNombre, paisNacCodigoAlfados, "
			+ "muniNacId, muniNacCodigoNac, muniNacNombre, verificados, fallecida, pasivo, "
			+ "sndNombres, sndApellidos, usuarioRegistro, fechaRegistro";

	@Resource
	private DataSource ds;

	/**
	 * Because this is a stateful bean with bean-managed transactions, a transaction begun in
	 * iniciarTransaccion can stay open across later calls on the same instance until commit or
	 * rollback.
	 */
	@Resource
	private UserTransaction ut;

	@EJB
	private PersonaBTMService personaBTM;

	public void iniciarTransaccion() throws Exception {
		ut.begin();
	}

	public void commitTransaccion() throws Exception {
		ut.commit();
	}

	public void rollbackTransaccion() throws Exception {
		ut.rollback();
	}

	@Remove
	public void remover() throws Exception {
	}

	/**
	 * Compara los datos básicos con los guardados; si todos coinciden marca la persona como verificada.
	 */
	public InfoResultado confirmarDatosPersonales(Persona persona) {
		try {
			// Loads the stored row first; a missing id returns that lookup's failure unchanged.
			InfoResultado resultado = personaBTM.obtenerPorId(persona.getPersonaId());
			if (!resultado.isOk()) {
				return resultado;
			}
			Persona guardada = (Persona) resultado.getObjeto();
			List<String> difieren = new ArrayList<String>();
			// Dates compare as yyyyMMdd strings, so the time of day is ignored. Two missing dates
			// match, but one missing date does not match a present one.
			if (!dia(persona.getFechaNacimiento()).equals(dia(guardada.getFechaNacimiento()))) {
				difieren.add("fechaNacimiento");
			}
			// Names compare trimmed and case-insensitively, with null equal to empty, but accents
			// count: "SOLÍS" matches "Solís", while "Ruíz" does not match "Ruiz".
			comparar(difieren, "primerNombre", persona.getPrimerNombre(), guardada.getPrimerNombre());
			comparar(difieren, "segundoNombre", persona.getSegundoNombre(), guardada.getSegundoNombre());
			comparar(difieren, "primerApellido", persona.getPrimerApellido(), guardada.getPrimerApellido());
			comparar(difieren, "segundoApellido", persona.getSegundoApellido(), guardada.getSegundoApellido());
			// Sex code must match exactly, with null matching only null.
			if (persona.getSexoCodigo() == null ? guardada.getSexoCodigo() != null : !persona.getSexoCodigo().equals(guardada.getSexoCodigo())) {
				difieren.add("sexoCodigo");
			}
			if (!difieren.isEmpty()) {
				// Reports every mismatched field at once and leaves the row unverified.
				return fallo("Los datos no coinciden: " + difieren, null);
			}
			try (Connection cn = ds.getConnection()) {
				// Runs only when every field matched. filasAfectadas becomes the update count,
				// replacing the total set by the lookup.
				resultado.setFilasAfectadas(preparar(cn, "UPDATE persona SET verificados = TRUE WHERE personaId = ?",
						Arrays.<Object>asList(guardada.getPersonaId())).executeUpdate());
			}
			// The returned object reflects the new flag without a second read.
			guardada.setVerificados(true);
			return resultado;
		} catch (Exception e) {
			return fallo("No se pudo confirmar los datos personales", e);
		}
	}

	/**
	 * Iniciales de los cuatro nombres (X si falta), fecha de nacimiento ddMMyyyy y el primer número
	 * de orden de dos dígitos que ninguna identificación guardada con el mismo comienzo tiene.
	 */
	public InfoResultado generarIdentificacionHse(Persona persona) {
		try {
			// Blank names count as missing because texto trims them.
			if (texto(persona.getPrimerNombre()).isEmpty() || texto(persona.getPrimerApellido()).isEmpty() || persona.getFechaNacimiento() == null) {
				return fallo("Se requieren primerNombre, primerApellido y fechaNacimiento", null);
			}
			// Four initials plus an eight-digit ddMMyyyy date always make 12 characters, which is
			// why the lookup compares LEFT(identHse, 12). Juan Carlos Pérez López gives JCPL
			// followed by the birth date.
			String inicio = inicial(persona.getPrimerNombre()) + inicial(persona.getSegundoNombre()) + inicial(persona.getPrimerApellido())
					+ inicial(persona.getSegundoApellido()) + new SimpleDateFormat("ddMMyyyy").format(persona.getFechaNacimiento());
			InfoResultado resultado = new InfoResultado();
			try (Connection cn = ds.getConnection()) {
				ResultSet rs = preparar(cn, "SELECT identHse FROM persona WHERE LEFT(identHse, 12) = ?", Arrays.<Object>asList(inicio)).executeQuery();
				Set<String> usadas = new HashSet<String>();
				while (rs.next()) {
					usadas.add(rs.getString(1));
				}
				// Tries 01, 02 and so on until a suffix is unused; with JCPL…01 already stored,
				// the result ends in 02. Past 99 the format gives three digits.
				int orden = 1;
				while (usadas.contains(inicio + String.format("%02d", orden))) {
					orden++;
				}
				String identificacion = inicio + String.format("%02d", orden);
				// With an id, the new value is written to that row, so a later call for the same
				// prefix moves on to the next number; with id 0 it is only returned.
				if (persona.getPersonaId() != 0) {
					resultado.setFilasAfectadas(preparar(cn, "UPDATE persona SET identHse = ? WHERE personaId = ?",
							Arrays.<Object>asList(identificacion, persona.getPersonaId())).executeUpdate());
				}
				resultado.setOk(true);
				resultado.setObjeto(identificacion);
			}
			return resultado;
		} catch (Exception e) {
			return fallo("No se pudo generar la identificación HSE", e);
		}
	}

	/**
	 * personaId 0 inserta y asigna el id nuevo; otro id actualiza esa fila con todos los campos.
	 */
	public InfoResultado guardarPersona(Persona persona, String usuario) {
		try {
			// The first missing field wins, checked in this order; a value of spaces only counts
			// as missing because texto trims it.
			String falta = texto(persona.getPrimerNombre()).isEmpty() ? "primerNombre"
					: texto(persona.getPrimerApellido()).isEmpty() ? "primerApellido" : texto(usuario).isEmpty() ? "usuario" : null;
			if (falta != null) {
				return fallo("Falta el dato requerido " + falta, null);
			}
			// personaId 0 selects insert; any other id selects update.
			boolean nueva = persona.getPersonaId() == 0;
			List<Object> valores = valoresGuardados(persona, usuario);
			if (!nueva) {
				// For an update, the id goes after all column values to bind the WHERE
				// placeholder.
				valores.add(persona.getPersonaId());
			}
			InfoResultado resultado = new InfoResultado();
			try (Connection cn = ds.getConnection()) {
				// The placeholder lists come from COLUMNAS itself: each column name becomes "?"
				// for the insert or "name = ?" for the update, so their count and order always
				// follow COLUMNAS.
				PreparedStatement ps = preparar(cn, nueva ? "INSERT INTO persona (" + COLUMNAS + ") VALUES (" + COLUMNAS.replaceAll("\\w+", "?") + ")"
						: "UPDATE persona SET " + COLUMNAS.replaceAll("\\w+", "$0 = ?") + " WHERE personaId = ?", valores);
				// Zero rows happens when an update targets an id that does not exist; a failing
				// insert raises an SQLException instead, which the catch turns into a failure.
				if (ps.executeUpdate() == 0) {
					return fallo("No existe la persona " + persona.getPersonaId(), null);
				}
				if (nueva) {
					// The new key is written back into the caller's Persona, which is also
					// returned.
					ResultSet rs = ps.getGeneratedKeys();
					rs.next();
					persona.setPersonaId(rs.getLong(1));
				}
			}
			resultado.setOk(true);
			resultado.setObjeto(persona);
			// Set to 1 on success for both insert and update.
			resultado.setFilasAfectadas(1);
			return resultado;
		} catch (Exception e) {
			return fallo("No se pudo guardar la persona", e);
		}
	}

	/**
	 * Values follow COLUMNAS order exactly, so adding a column means adding it in both places at
	 * the same position. The sound columns are recomputed from the names on every save, and
	 * fechaRegistro takes the current time on both insert and update. The ArrayList wrapper lets
	 * the update path append the id.
	 */
	private static List<Object> valoresGuardados(Persona p, String usuario) {
		return new ArrayList<Object>(Arrays.<Object>asList(
				p.getFechaNacimiento() == null ? null : new java.sql.Date(p.getFechaNacimiento().getTime()),
				p.getPrimerNombre(), p.getPrimerApellido(), p.getSegundoNombre(), p.getSegundoApellido(),
				p.getSexoId(), p.getSexoCodigo(), p.getSexoValor(), p.getSexoDescrip(),
				p.getEtniaId(), p.getEtniaCodigo(), p.getEtniaValor(), p.getEtniaDescrip(),
				p.getIdentHse(), p.getIdentId(), p.getIdentCodigo(), p.getIdentValor(), p.getIdentDescrip(), p.getIdentNumero(),
				p.getOcupacionId(), p.getOcupacionCodigo(), p.getOcupacionValor(), p.getOcupacionDescrip(),
				p.getTipoAsegId(), p.getTipoAsegCodigo(), p.getTipoAsegValor(), p.getTipoAsegDescrip(), p.getAseguradoNumero(),
				p.getEscolaridadId(), p.getEscolaridadCodigo(), p.getEscolaridadValor(), p.getEscolaridadDescrip(),
				p.getEstadoCivilCodigo(), p.getEstadoCivilId(), p.getEstadoCivilValor(), p.getEstadoCivilDescrip(),
				p.getDireccionResi(), p.getTelefonoResi(), p.getTelefonoMovil(), p.getFax(), p.getEmail(),
				p.getMuniResiId(), p.getMuniResiCodigoNac(), p.getMuniResiNombre(),
				p.getComuResiId(), p.getComuResiCodigo(), p.getComuResiNombre(),
				p.getPaisNacId(), p.getPaisNacNombre(), p.getPaisNacCodigoAlfados(),
				p.getMuniNacId(), p.getMuniNacCodigoNac(), p.getMuniNacNombre(),
				p.getVerificados(), p.isFallecida(), p.isPasivo(),
				CodigoSND.generar(texto(p.getPrimerNombre()) + " " + texto(p.getSegundoNombre())),
				CodigoSND.generar(texto(p.getPrimerApellido()) + " " + texto(p.getSegundoApellido())),
				usuario, new Timestamp(System.currentTimeMillis())));
	}

	private static void comparar(List<String> pDifieren, String pCampo, String pDado, String pGuardado) {
		if (!texto(pDado).equalsIgnoreCase(texto(pGuardado))) {
			pDifieren.add(pCampo);
		}
	}

	private static String dia(Date pFecha) {
		return pFecha == null ? "" : new SimpleDateFormat("yyyyMMdd").format(pFecha);
	}

	/**
	 * Uses the first letter after accent removal and uppercasing, so "Élmer" gives E; a null or
	 * blank name gives X.
	 */
	private static String inicial(String pNombre) {
		String nombre = CodigoSND.normalizar(pNombre);
		return nombre.isEmpty() ? "X" : nombre.substring(0, 1);
	}
}
