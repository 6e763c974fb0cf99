/*
 * Integration tests for the search bean, run in an embeddable EJB container. Four people are saved
 * once through the write bean before the tests run. The tests check lookups, name search by sound
 * and literally, paging and totals, the automatic choice of search type, the combined filter, and
 * rejection of bad arguments, all against those four rows.
 */
package ni.gob.minsa.ejbPersona.servicios;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.sql.Connection;
import java.sql.DriverManager;
import java.text.SimpleDateFormat;
import java.util.List;

import javax.ejb.embeddable.EJBContainer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import ni.gob.minsa.ciportal.dto.InfoResultado;
import ni.gob.minsa.ejbPersona.dto.FiltroPersona;
import ni.gob.minsa.ejbPersona.dto.Persona;

public class PersonaBTMServiceBeanTest {

	private static EJBContainer contenedor;
	private static PersonaBTMService servicio;
	/**
	 * Id the insert assigned to Mario, used by the id lookups and by the side table in
	 * buscaPorFiltro.
	 */
	private static long mario;

	@BeforeClass
	public static void iniciar() throws Exception {
		contenedor = EJBContainer.createEJBContainer();
		servicio = (PersonaBTMService) contenedor.getContext().lookup("java:global/ejbPersona/PersonaBTMServiceBean");
		PersonaUTMService utm = (PersonaUTMService) contenedor.getContext().lookup("java:global/ejbPersona/PersonaUTMServiceBean");
		// Marta carries the identification, insured number and mobile phone; Mario has a home
		// phone and a surname spelled without an accent.
		Persona marta = persona("10/01/2000", "Marta", "Elena", "Pérez", "Zamora", "F");
		marta.setIdentHse("MEPZ1001200001");
		marta.setIdentNumero("001-100100-0001A");
		marta.setAseguradoNumero("A-1");
		marta.setTelefonoMovil("88112233");
		utm.guardarPersona(marta, "prueba");
		Persona persona = persona("05/05/1960", "Mario", null, "Perez", "Arce", "M");
		persona.setTelefonoResi("22334455");
		mario = ((Persona) utm.guardarPersona(persona, "prueba").getObjeto()).getPersonaId();
		// Martín appears here as a first name and below as Ana's surname, which separates the name
		// and surname sources.
		utm.guardarPersona(persona("01/01/2010", "Martín", null, "Solano", "Ruiz", "M"), "prueba");
		utm.guardarPersona(persona("01/01/1940", "Ana", "Lucía", "Martín", null, "F"), "prueba");
	}

	@AfterClass
	public static void cerrar() {
		contenedor.close();
	}

	/**
	 * Id 0 makes guardarPersona insert a new row.
	 */
	private static Persona persona(String pFecha, String pNombre1, String pNombre2, String pApellido1, String pApellido2, String pSexo) throws Exception {
		return new Persona(0, new SimpleDateFormat("dd/MM/yyyy").parse(pFecha), pNombre1, pApellido1, pNombre2, pApellido2, pSexo);
	}

	@SuppressWarnings("unchecked")
	private static String nombres(InfoResultado pResultado) {
		assertTrue(pResultado.getMensajeDetalle(), pResultado.isOk());
		StringBuilder nombres = new StringBuilder();
		for (Persona p : (List<Persona>) pResultado.getObjeto()) {
			nombres.append(nombres.length() > 0 ? "," : "").append(p.getPrimerNombre());
		}
		return nombres.toString();
	}

	@Test
	public void obtienePorIdPorIdentificacionHseYSuCodigoSND() {
		assertEquals("Mario", ((Persona) servicio.obtenerPorId(mario).getObjeto()).getPrimerNombre());
		assertFalse(servicio.obtenerPorId(0).isOk());
		Persona marta = (Persona) servicio.obtenerPorIdentificacionHse("MEPZ1001200001").getObjeto();
		assertEquals("A-1", marta.getAseguradoNumero());
		assertFalse(servicio.obtenerPorIdentificacionHse("XXXX0101200001").isOk());
		// Expected sound codes of Marta Elena Pérez Zamora, one per name part.
		assertEquals("M630 E450 P620 Z560", servicio.obtenerCodigoSND("MEPZ1001200001"));
		assertNull(servicio.obtenerCodigoSND("XXXX0101200001"));
	}

	@Test
	public void buscaPorNombreSegunSonidoPaginaYOrden() {
		// "peres", Pérez and Perez share one Soundex code, so two rows match; a page of one holds
		// Mario, while the total stays 2.
		InfoResultado resultado = servicio.buscarPorNombre(1, 1, "peres");
		assertEquals("Mario", nombres(resultado));
		assertEquals(Integer.valueOf(2), resultado.getFilasAfectadas());
		assertEquals("Marta", nombres(servicio.buscarPorNombre(2, 1, "peres")));
		// Literal mode needs a word equal to a whole name part, so "peres" finds no one.
		assertEquals("", nombres(servicio.buscarPorNombre(1, 10, "peres", 1, 0)));
		assertEquals("Marta", nombres(servicio.buscarPorNombre(1, 10, "marta pérez", 1, 0)));
		// "Martin" without the accent gives the same code as Martín. Ana sorts first because her
		// primerApellido Martín comes before Solano.
		assertEquals("Ana,Martín", nombres(servicio.buscarPorNombre(1, 10, "Martin")));
		// Searching surnames only leaves Ana.
		assertEquals("Ana", nombres(servicio.buscarPorNombre(1, 10, "Martin", 0, 2)));
	}

	@Test
	public void buscaSegunLoQueParezcaElTexto() {
		assertEquals("Mario", nombres(servicio.buscar(1, 10, " 22334455 ")));
		assertEquals("Marta", nombres(servicio.buscar(1, 10, "88112233")));
		assertEquals("Mario,Marta", nombres(servicio.buscar(1, 10, "Pérez")));
		assertEquals("Marta", nombres(servicio.buscar(1, 10, "001-100100-0001A")));
		assertEquals("Marta", nombres(servicio.buscarPorNumAsegurado(1, 10, "A-1")));
	}

	@Test
	public void buscaPorFiltro() throws Exception {
		FiltroPersona filtro = new FiltroPersona();
		filtro.setNombre("mar");
		filtro.setFemenino(true);
		// The test expects the sex filter to keep only the two women whose names contain MAR, and
		// clearing it to return all four.
		assertEquals("Ana,Marta", nombres(servicio.buscar(1, 10, filtro)));
		filtro.setFemenino(null);
		assertEquals("Ana,Mario,Marta,Martín", nombres(servicio.buscar(1, 10, filtro)));

		filtro = new FiltroPersona();
		// Ages 30 to 70 leave only Mario among the seeded birth dates.
		filtro.setEdadMinima(30);
		filtro.setEdadMaxima(70);
		InfoResultado resultado = servicio.buscar(1, 10, filtro);
		assertEquals("Mario", nombres(resultado));
		int edad = ((List<Persona>) resultado.getObjeto()).get(0).getEdadEnAnios();
		assertTrue(edad >= 30 && edad <= 70);

		// Creates a side table holding Mario's id in the in-memory H2 database, for the
		// RegsEnTabla restriction.
		try (Connection cn = DriverManager.getConnection("jdbc:h2:mem:persona", "sa", "")) {
			cn.createStatement().execute("CREATE TABLE atendidos (personaId BIGINT); INSERT INTO atendidos VALUES (" + mario + ")");
		}
		filtro = new FiltroPersona();
		filtro.setRegsEnTabla(filtro.new RegsEnTabla("public", "atendidos", "personaId"));
		assertEquals("Mario", nombres(servicio.buscar(1, 10, filtro)));
		// A field name containing parentheses and spaces fails the name check, so the search
		// fails.
		filtro.setRegsEnTabla(filtro.new RegsEnTabla("public", "atendidos", "personaId) OR (1=1"));
		assertFalse(servicio.buscar(1, 10, filtro).isOk());
	}

	@Test
	public void rechazaLosErroresDelLlamador() {
		// Covers blank text, page 0 and a match type outside 0 to 1.
		assertFalse(servicio.buscar(1, 10, "  ").isOk());
		assertFalse(servicio.buscarPorTelefono(0, 10, "22334455").isOk());
		assertFalse(servicio.buscarPorNombre(1, 10, "Mario", 7, 0).isOk());
	}
}
