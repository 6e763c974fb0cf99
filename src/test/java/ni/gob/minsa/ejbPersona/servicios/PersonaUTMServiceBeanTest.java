/*
 * Integration tests for the write bean, run in an embeddable EJB container, with results read back
 * through the search bean. They cover commit and rollback across calls, required fields and update
 * by id, HSE identification numbering, and data confirmation.
 */
package ni.gob.minsa.ejbPersona.servicios;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.text.SimpleDateFormat;

import javax.ejb.embeddable.EJBContainer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import ni.gob.minsa.ciportal.dto.InfoResultado;
import ni.gob.minsa.ejbPersona.dto.Persona;

public class PersonaUTMServiceBeanTest {

	private static EJBContainer contenedor;
	private static PersonaBTMService personaBTM;

	@BeforeClass
	public static void iniciar() throws Exception {
		contenedor = EJBContainer.createEJBContainer();
		personaBTM = (PersonaBTMService) contenedor.getContext().lookup("java:global/ejbPersona/PersonaBTMServiceBean");
	}

	@AfterClass
	public static void cerrar() {
		contenedor.close();
	}

	/**
	 * Each lookup of a stateful bean returns a new instance, so each test has its own transaction
	 * state.
	 */
	private static PersonaUTMService servicio() throws Exception {
		return (PersonaUTMService) contenedor.getContext().lookup("java:global/ejbPersona/PersonaUTMServiceBean");
	}

	private static Persona persona(String pFecha, String pNombre1, String pNombre2, String pApellido1, String pApellido2) throws Exception {
		return new Persona(0, new SimpleDateFormat("dd/MM/yyyy").parse(pFecha), pNombre1, pApellido1, pNombre2, pApellido2, "M");
	}

	/**
	 * Asserts success, showing the detail message on failure, and returns the saved id.
	 */
	private static long guardada(InfoResultado pResultado) {
		assertTrue(pResultado.getMensajeDetalle(), pResultado.isOk());
		return ((Persona) pResultado.getObjeto()).getPersonaId();
	}

	@Test
	public void guardaDentroDeLaTransaccionYDeshaceElRollback() throws Exception {
		PersonaUTMService servicio = servicio();
		servicio.iniciarTransaccion();
		// Ana and Rosa are saved inside the first transaction and kept by its commit.
		long ana = guardada(servicio.guardarPersona(persona("01/02/1990", "Ana", null, "Castro", null), "prueba"));
		long rosa = guardada(servicio.guardarPersona(persona("02/02/1991", "Rosa", null, "Castro", null), "prueba"));
		servicio.commitTransaccion();
		servicio.iniciarTransaccion();
		long luis = guardada(servicio.guardarPersona(persona("03/02/1992", "Luis", null, "Castro", null), "prueba"));
		// Luis got an id inside the second transaction, but the rollback removes the row, so
		// reading it back later fails.
		servicio.rollbackTransaccion();
		servicio.remover();
		assertTrue(personaBTM.obtenerPorId(ana).isOk());
		assertTrue(personaBTM.obtenerPorId(rosa).isOk());
		assertFalse(personaBTM.obtenerPorId(luis).isOk());
	}

	@Test
	public void guardarExigeLosDatosYActualizaPorId() throws Exception {
		PersonaUTMService servicio = servicio();
		// A surname of only a space counts as missing, and the message names primerApellido.
		InfoResultado resultado = servicio.guardarPersona(persona("04/05/1980", "Pedro", null, " ", null), "prueba");
		assertFalse(resultado.isOk());
		assertTrue(resultado.getMensaje().contains("primerApellido"));
		Persona pedro = (Persona) servicio.guardarPersona(persona("04/05/1980", "Pedro", null, "Mena", null), "prueba").getObjeto();
		pedro.setTelefonoMovil("88776655");
		resultado = servicio.guardarPersona(pedro, "prueba");
		// The second save takes the update path, which reports one row.
		assertEquals(Integer.valueOf(1), resultado.getFilasAfectadas());
		assertEquals("88776655", ((Persona) personaBTM.obtenerPorId(pedro.getPersonaId()).getObjeto()).getTelefonoMovil());
		// An id with no row makes the update touch zero rows, which is reported as a failure.
		pedro.setPersonaId(999999);
		assertFalse(servicio.guardarPersona(pedro, "prueba").isOk());
	}

	@Test
	public void generaLaIdentificacionHseConSuNumeroDeOrden() throws Exception {
		PersonaUTMService servicio = servicio();
		// Juan is saved without an identification. Generating one writes suffix 01 to his row, so
		// José Cruz Paz Lara, with the same initials and birth date, gets 02 without being saved.
		Persona juan = (Persona) servicio.guardarPersona(persona("15/03/1985", "Juan", "Carlos", "Pérez", "López"), "prueba").getObjeto();
		InfoResultado resultado = servicio.generarIdentificacionHse(juan);
		assertEquals("JCPL1503198501", resultado.getObjeto());
		assertEquals("JCPL1503198502", servicio.generarIdentificacionHse(persona("15/03/1985", "José", "Cruz", "Paz", "Lara")).getObjeto());
		Persona homonimo = persona("15/03/1985", "Juan", "Carlos", "Pérez", "López");
		homonimo.setIdentHse("JCPL1503198501");
		// The test expects inserting a second row with an existing identification to fail.
		assertFalse(servicio.guardarPersona(homonimo, "prueba").isOk());
		// No primerApellido, so no identification is generated.
		assertFalse(servicio.generarIdentificacionHse(persona("15/03/1985", "Juan", null, null, null)).isOk());
	}

	@Test
	public void confirmaLosDatosPersonalesSoloSiCoinciden() throws Exception {
		PersonaUTMService servicio = servicio();
		Persona marta = (Persona) servicio.guardarPersona(persona("20/07/1975", "Marta", null, "Solís", "Ruiz"), "prueba").getObjeto();
		// Extra spaces, case differences and an empty rather than missing second name must all
		// still count as matching.
		Persona dada = persona("20/07/1975", " marta ", "", "SOLÍS", "Ruiz");
		dada.setPersonaId(marta.getPersonaId());
		InfoResultado resultado = servicio.confirmarDatosPersonales(dada);
		assertTrue(resultado.getMensajeDetalle(), resultado.isOk());
		assertTrue(((Persona) personaBTM.obtenerPorId(marta.getPersonaId()).getObjeto()).getVerificados());
		// An accent difference alone makes the comparison fail and is named in the message.
		dada.setSegundoApellido("Ruíz");
		resultado = servicio.confirmarDatosPersonales(dada);
		assertFalse(resultado.isOk());
		assertTrue(resultado.getMensaje().contains("segundoApellido"));
	}
}
