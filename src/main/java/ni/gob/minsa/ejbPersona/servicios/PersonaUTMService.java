/*
 * Remote EJB contract for writing person records, with explicit begin, commit, rollback and
 * removal calls alongside confirming, Hse identification generation and saving.
 */
package ni.gob.minsa.ejbPersona.servicios;

import javax.ejb.Remote;

import ni.gob.minsa.ciportal.dto.InfoResultado;
import ni.gob.minsa.ejbPersona.dto.Persona;

@Remote
public interface PersonaUTMService {

	public void iniciarTransaccion() throws Exception;
	public void commitTransaccion() throws Exception;
	public void rollbackTransaccion()throws Exception; 
	public void remover() throws Exception;

	public InfoResultado confirmarDatosPersonales(Persona persona);

	public InfoResultado generarIdentificacionHse(Persona persona);

	public InfoResultado guardarPersona(Persona persona,String usuario);

}
