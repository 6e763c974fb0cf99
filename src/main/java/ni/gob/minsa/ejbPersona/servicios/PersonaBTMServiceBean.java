/*
 * Answers read queries on the persona table: by id, by HSE identification, by phone,
 * identification or insured number, by name (literally or by sound code) and by a combined filter.
 * Each search builds a SQL condition and a matching ordered list of parameter values, then hands
 * both to buscarPagina. That method runs a count and then one page of rows, mapping each row with
 * leerPersona. Results and errors both come back as InfoResultado, and errors are built by fallo
 * instead of being thrown. The static helpers preparar, texto and fallo are also used by
 * PersonaUTMServiceBean.
 */
package ni.gob.minsa.ejbPersona.servicios;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.time.LocalDate;
import java.time.Period;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.annotation.Resource;
import javax.ejb.Stateless;
import javax.sql.DataSource;

import ni.gob.minsa.ciportal.dto.InfoResultado;
import ni.gob.minsa.ejbPersona.dto.FiltroPersona;
import ni.gob.minsa.ejbPersona.dto.Persona;

/**
 * Búsquedas y consultas sobre la tabla persona que escribe PersonaUTMServiceBean.
 */
@Stateless
public class PersonaBTMServiceBean implements PersonaBTMService {

	/**
	 * Ordering by the four name parts, with personaId last, gives every row a fixed place, so
	 * successive pages neither repeat nor skip rows.
	 */
	private static final String ORDEN = " ORDER BY primerApellido, segundoApellido, primerNombre, segundoNombre, personaId";

	/**
	 * Container-injected data source; each query borrows a connection and closes it before
	 * returning.
	 */
	@Resource
	private DataSource ds;

	public InfoResultado obtenerPorId(long id) {
		return obtenerUno("personaId = ?", id);
	}

	public InfoResultado obtenerPorIdentificacionHse(String identificacionHSE) {
		return obtenerUno("identHse = ?", identificacionHSE);
	}

	/**
	 * Rebuilds the sound code from the stored name parts rather than reading the stored snd
	 * columns, and returns null when no person has that identification. A missing second name or
	 * second surname becomes empty through texto, so it adds no code.
	 */
	public String obtenerCodigoSND(String identificacionHse) {
		InfoResultado resultado = obtenerPorIdentificacionHse(identificacionHse);
		if (!resultado.isOk()) {
			return null;
		}
		Persona p = (Persona) resultado.getObjeto();
		return CodigoSND.generar(p.getPrimerNombre() + " " + texto(p.getSegundoNombre()) + " "
				+ p.getPrimerApellido() + " " + texto(p.getSegundoApellido()));
	}

	public InfoResultado buscar(int intpag, int intcant, String textobuscar) {
		// Uses the defaults of the longer overload: sound-code matching over names and surnames
		// together.
		return buscar(intpag, intcant, textobuscar, 0, 0);
	}

	/**
	 * Solo dígitos: por teléfono; solo letras y espacios: por nombre; lo demás: por identificación.
	 */
	public InfoResultado buscar(int intpag, int intcant, String textobuscar, int inttipomin, int intfuente) {
		String texto = texto(textobuscar);
		// Blank or null text fails before any query is run.
		if (texto.isEmpty()) {
			return fallo("El texto a buscar está vacío", null);
		}
		// Example: " 22334455 " trims to digits only and goes to the phone search. "Pérez" is
		// letters only and goes to the name search. "001-100100-0001A" contains hyphens, so it is
		// looked up as an identification number.
		if (texto.matches("\\d+")) {
			return buscarPorTelefono(intpag, intcant, texto);
		}
		if (texto.matches("[\\p{L} ]+")) {
			return buscarPorNombre(intpag, intcant, texto, inttipomin, intfuente);
		}
		return buscarPorIdentificacion(intpag, intcant, texto);
	}

	public InfoResultado buscar(int intpag, int intcant, FiltroPersona filtro) {
		try {
			// Starting from TRUE lets every criterion be appended as " AND ..." whether or not one
			// came before it; with no criteria set, the whole table matches.
			StringBuilder condicion = new StringBuilder("TRUE");
			List<Object> valores = new ArrayList<Object>();
			LocalDate hoy = LocalDate.now();
			// Each call adds its criterion and value only when the value is non-null, so the
			// criterion order and the parameter order always agree.
			agregar(condicion, valores, "personaId = ?", filtro.getPersonaId());
			agregar(condicion, valores, "fechaNacimiento = ?", filtro.getFechaNacimiento() == null ? null
					: new java.sql.Date(filtro.getFechaNacimiento().getTime()));
			// Substring match on the uppercased full name. "mar" becomes "MAR" and is found in
			// Marta, Mario, Martín and in a surname Martín; accents are left as they are.
			agregar(condicion, valores, "LOCATE(?, UPPER(CONCAT_WS(' ', primerNombre, segundoNombre, primerApellido, segundoApellido))) > 0",
					filtro.getNombre() == null ? null : filtro.getNombre().toUpperCase());
			// A null Boolean means no sex filter; true maps to M and false to F.
			agregar(condicion, valores, "sexoCodigo = ?", filtro.getMasculino() == null ? null : filtro.getMasculino() ? "M" : "F");
			agregar(condicion, valores, "identHse = ?", filtro.getNumeroIdentHse());
			agregar(condicion, valores, "identNumero = ?", filtro.getNumeroIdent());
			agregar(condicion, valores, "telefonoResi = ?", filtro.getNumeroTelefResi());
			agregar(condicion, valores, "telefonoMovil = ?", filtro.getNumeroTelefMovil());
			agregar(condicion, valores, "aseguradoNumero = ?", filtro.getNumeroAsegurado());
			agregar(condicion, valores, "paisNacCodigoAlfados = ?", filtro.getPaisNacCodigoAlfados());
			agregar(condicion, valores, "muniNacCodigoNac = ?", filtro.getMuniNacCodigoNac());
			agregar(condicion, valores, "muniResiCodigoNac = ?", filtro.getMuniResiCodigoNac());
			agregar(condicion, valores, "comuResiCodigo = ?", filtro.getComuResiCodigo());
			// Age bounds become birth-date bounds. A minimum age of 30 keeps births on or before
			// the date 30 years back. A maximum age of 70 keeps births after the date 71 years
			// back, so someone turning 71 today is excluded.
			agregar(condicion, valores, "fechaNacimiento <= ?", filtro.getEdadMinima() == null ? null
					: java.sql.Date.valueOf(hoy.minusYears(filtro.getEdadMinima())));
			agregar(condicion, valores, "fechaNacimiento > ?", filtro.getEdadMaxima() == null ? null
					: java.sql.Date.valueOf(hoy.minusYears(filtro.getEdadMaxima() + 1)));
			agregar(condicion, valores, "verificados = ?", filtro.getVerificada());
			agregar(condicion, valores, "fallecida = ?", filtro.getFallecida());
			agregar(condicion, valores, "pasivo = ?", filtro.getPasiva());
			FiltroPersona.RegsEnTabla regs = filtro.getRegsEnTabla();
			// Restricts the result to people whose id appears in the named column of another
			// table.
			if (regs != null) {
				// los tres nombres entran al SQL como nombres, no como parámetros
				if (!(regs.getNombreEsquema() + "." + regs.getNombreTabla() + "." + regs.getNombreCampo()).matches("\\w+\\.\\w+\\.\\w+")) {
					return fallo("Nombre de esquema, tabla o campo no válido", null);
				}
				// Only names made solely of letters, digits and underscores reach this
				// concatenation; a field containing parentheses or spaces was already refused
				// above.
				condicion.append(" AND personaId IN (SELECT ").append(regs.getNombreCampo()).append(" FROM ")
						.append(regs.getNombreEsquema()).append('.').append(regs.getNombreTabla()).append(')');
			}
			return buscarPagina(intpag, intcant, condicion.toString(), valores);
		} catch (Exception e) {
			return fallo("No se pudo buscar por el filtro", e);
		}
	}

	public InfoResultado buscarPorNombre(int intpag, int intcant, String textobuscar) {
		return buscarPorNombre(intpag, intcant, textobuscar, 0, 0);
	}

	/**
	 * inttipomin: 0 por sonido (código SND), 1 solo literal. intfuente: 0 nombres y apellidos,
	 * 1 solo nombres, 2 solo apellidos.
	 */
	public InfoResultado buscarPorNombre(int intpag, int intcant, String textobuscar, int inttipomin, int intfuente) {
		// Out-of-range options fail before any SQL is built, because they also choose the column
		// expressions below.
		if (inttipomin < 0 || inttipomin > 1 || intfuente < 0 || intfuente > 2) {
			return fallo("Tipo de coincidencia o fuente no válidos: " + inttipomin + ", " + intfuente, null);
		}
		// The snd columns hold space-separated codes. When both sources are searched they are
		// joined with a space, so each code stays a separate token.
		String snd = intfuente == 0 ? "sndNombres || ' ' || sndApellidos" : intfuente == 1 ? "sndNombres" : "sndApellidos";
		String partes = intfuente == 0 ? "UPPER(primerNombre), UPPER(segundoNombre), UPPER(primerApellido), UPPER(segundoApellido)"
				: intfuente == 1 ? "UPPER(primerNombre), UPPER(segundoNombre)" : "UPPER(primerApellido), UPPER(segundoApellido)";
		StringBuilder condicion = new StringBuilder("TRUE");
		List<Object> valores = new ArrayList<Object>();
		String texto = texto(textobuscar);
		// In sound mode the search text is first turned into codes, one per word with the
		// particles dropped; in literal mode the raw words are used. Text that yields no words
		// adds no criterion, so the condition stays TRUE and every row matches.
		for (String palabra : (inttipomin == 0 ? CodigoSND.generar(texto) : texto).split("\\s+")) {
			if (!palabra.isEmpty()) {
				// Every word must match. Sound mode pads the stored codes with spaces and looks
				// for " CODE ", so "peres" (code P620) matches only a whole code token. Literal
				// mode needs each word to equal one whole name part, ignoring case but not
				// accents, so "peres" does not match "PÉREZ".
				condicion.append(inttipomin == 0 ? " AND (' ' || " + snd + " || ' ') LIKE ?" : " AND UPPER(?) IN (" + partes + ")");
				valores.add(inttipomin == 0 ? "% " + palabra + " %" : palabra);
			}
		}
		return buscarPagina(intpag, intcant, condicion.toString(), valores);
	}

	public InfoResultado buscarPorIdentificacion(int intpag, int intcant, String textobuscar) {
		// Exact match on the trimmed text, with no partial matching.
		return buscarPagina(intpag, intcant, "identNumero = ?", Arrays.<Object>asList(texto(textobuscar)));
	}

	public InfoResultado buscarPorNumAsegurado(int intpag, int intcant, String textobuscar) {
		return buscarPagina(intpag, intcant, "aseguradoNumero = ?", Arrays.<Object>asList(texto(textobuscar)));
	}

	public InfoResultado buscarPorTelefono(int intpag, int intcant, String textobuscar) {
		String texto = texto(textobuscar);
		// The same number is bound twice, once for each phone column.
		return buscarPagina(intpag, intcant, "(telefonoResi = ? OR telefonoMovil = ?)", Arrays.<Object>asList(texto, texto));
	}

	/**
	 * Reuses the paging path with page 1 of size 1. When several rows match, the first by ORDEN is
	 * returned and filasAfectadas keeps the total match count; zero matches become a failure
	 * naming the searched value.
	 */
	private InfoResultado obtenerUno(String condicion, Object valor) {
		InfoResultado resultado = buscarPagina(1, 1, condicion, Arrays.asList(valor));
		if (resultado.isOk() && resultado.getFilasAfectadas() == 0) {
			return fallo("No existe la persona " + valor, null);
		}
		if (resultado.isOk()) {
			// Replaces the one-element page list with the Persona itself, which callers cast
			// directly.
			resultado.setObjeto(((List<?>) resultado.getObjeto()).get(0));
		}
		return resultado;
	}

	/**
	 * Página intpag (desde 1) de intcant filas; filasAfectadas lleva el total que cumple la condición.
	 */
	private InfoResultado buscarPagina(int intpag, int intcant, String condicion, List<Object> valores) {
		// Checked before any connection is taken; this also keeps the offset from going negative.
		if (intpag < 1 || intcant < 1) {
			return fallo("La página y la cantidad deben ser mayores que cero", null);
		}
		// Try-with-resources closes the connection on every path, including an exception thrown by
		// the count.
		try (Connection cn = ds.getConnection()) {
			// The count runs with the same condition and values as the page, so filasAfectadas is
			// the total across all pages, not the page size.
			ResultSet rs = preparar(cn, "SELECT COUNT(*) FROM persona WHERE " + condicion, valores).executeQuery();
			rs.next();
			int total = rs.getInt(1);
			List<Object> valoresPagina = new ArrayList<Object>(valores);
			// LIMIT and OFFSET values go after the condition values, matching their placeholders
			// at the end of the SQL; page 2 of size 1 gives LIMIT 1 OFFSET 1. The copy leaves the
			// caller's list unchanged.
			valoresPagina.addAll(Arrays.asList(intcant, (intpag - 1) * intcant));
			rs = preparar(cn, "SELECT * FROM persona WHERE " + condicion + ORDEN + " LIMIT ? OFFSET ?", valoresPagina).executeQuery();
			ArrayList<Persona> personas = new ArrayList<Persona>();
			while (rs.next()) {
				personas.add(leerPersona(rs));
			}
			InfoResultado resultado = new InfoResultado();
			resultado.setOk(true);
			resultado.setObjeto(personas);
			resultado.setFilasAfectadas(total);
			return resultado;
		} catch (Exception e) {
			return fallo("No se pudo consultar las personas", e);
		}
	}

	private static void agregar(StringBuilder pCondicion, List<Object> pValores, String pCriterio, Object pValor) {
		if (pValor != null) {
			pCondicion.append(" AND ").append(pCriterio);
			pValores.add(pValor);
		}
	}

	/**
	 * Maps the row by column name into the long constructor; fax and email are set afterwards. Id
	 * columns that are SQL NULL read as 0, as getLong returns.
	 */
	private static Persona leerPersona(ResultSet rs) throws SQLException {
		Persona p = new Persona(rs.getLong("personaId"), rs.getDate("fechaNacimiento"), rs.getString("primerNombre"),
				rs.getString("primerApellido"), rs.getString("segundoNombre"), rs.getString("segundoApellido"),
				rs.getLong("sexoId"), rs.getString("sexoCodigo"), rs.getString("sexoValor"), rs.getString("sexoDescrip"),
				rs.getLong("etniaId"), rs.getString("etniaCodigo"), rs.getString("etniaValor"), rs.getString("etniaDescrip"),
				rs.getString("identHse"), rs.getLong("identId"), rs.getString("identCodigo"), rs.getString("identValor"),
				rs.getString("identDescrip"), rs.getString("identNumero"),
				rs.getLong("ocupacionId"), rs.getString("ocupacionCodigo"), rs.getString("ocupacionValor"), rs.getString("ocupacionDescrip"),
				rs.getLong("tipoAsegId"), rs.getString("tipoAsegCodigo"), rs.getString("tipoAsegValor"), rs.getString("tipoAsegDescrip"),
				rs.getString("aseguradoNumero"),
				rs.getLong("escolaridadId"), rs.getString("escolaridadCodigo"), rs.getString("escolaridadValor"), rs.getString("escolaridadDescrip"),
				rs.getString("estadoCivilCodigo"), rs.getLong("estadoCivilId"), rs.getString("estadoCivilValor"), rs.getString("estadoCivilDescrip"),
				rs.getString("direccionResi"), rs.getString("telefonoResi"), rs.getString("telefonoMovil"),
				rs.getLong("muniResiId"), rs.getString("muniResiCodigoNac"), rs.getString("muniResiNombre"),
				rs.getLong("comuResiId"), rs.getString("comuResiCodigo"), rs.getString("comuResiNombre"),
				rs.getLong("paisNacId"), rs.getString("paisNacNombre"), rs.getString("paisNacCodigoAlfados"),
				rs.getLong("muniNacId"), rs.getString("muniNacCodigoNac"), rs.getString("muniNacNombre"),
				rs.getBoolean("verificados"), rs.getBoolean("fallecida"), rs.getBoolean("pasivo"));
		p.setFax(rs.getString("fax"));
		p.setEmail(rs.getString("email"));
		if (p.getFechaNacimiento() != null) {
			// Age is the number of whole years completed from the stored birth date up to today.
			p.setEdadEnAnios(Period.between(rs.getDate("fechaNacimiento").toLocalDate(), LocalDate.now()).getYears());
		}
		return p;
	}

	static PreparedStatement preparar(Connection cn, String sql, List<Object> valores) throws SQLException {
		// Generated keys are requested for every statement so that guardarPersona can read the new
		// personaId after an insert. Values bind to placeholders in list order, starting at index
		// 1.
		PreparedStatement ps = cn.prepareStatement(sql, PreparedStatement.RETURN_GENERATED_KEYS);
		for (int i = 0; i < valores.size(); i++) {
			ps.setObject(i + 1, valores.get(i));
		}
		return ps;
	}

	/**
	 * Texto sin espacios alrededor; null queda vacío.
	 */
	static String texto(String pTexto) {
		return pTexto == null ? "" : pTexto.trim();
	}

	static InfoResultado fallo(String mensaje, Exception e) {
		InfoResultado resultado = new InfoResultado();
		resultado.setOk(false);
		resultado.setMensaje(mensaje);
		// With no exception the detail repeats the message, so this helper always fills
		// mensajeDetalle.
		resultado.setMensajeDetalle(e == null ? mensaje : e.toString());
		return resultado;
	}
}
