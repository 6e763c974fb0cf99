/*
 * Remote EJB contract for reading person records: lookups by numeric id or Hse identification,
 * plus searches by free text, name, identification, insured number or phone, with results wrapped
 * in InfoResultado.
 */
package ni.gob.minsa.ejbPersona.servicios;

import javax.ejb.Remote;

import ni.gob.minsa.ciportal.dto.InfoResultado;
import ni.gob.minsa.ejbPersona.dto.FiltroPersona;

@Remote
public interface PersonaBTMService {

	public InfoResultado obtenerPorId(long id);
	
	/**
	 * Unlike the other lookups, this one returns a bare String rather than an InfoResultado
	 * wrapper.
	 */
	public String obtenerCodigoSND(String identificacionHse);

	public InfoResultado buscar(int intpag,int intcant,String textobuscar);

	/**
	 * Overload of the text search that adds two integer filters, inttipomin and intfuente.
	 */
	public InfoResultado buscar(int intpag,int intcant,String textobuscar,int inttipomin,int intfuente);

	public InfoResultado buscar(int intpag,int intcant,FiltroPersona filtro);

	public InfoResultado buscarPorNombre(int intpag,int intcant,String textobuscar);

	public InfoResultado buscarPorNombre(int intpag,int intcant,String textobuscar,int inttipomin,int intfuente);

	public InfoResultado buscarPorIdentificacion(int intpag,int intcant,String textobuscar);
	
	public InfoResultado obtenerPorIdentificacionHse(String identificacionHSE);
	
	public InfoResultado buscarPorNumAsegurado(int intpag,int intcant,String textobuscar);

	public InfoResultado buscarPorTelefono(int intpag,int intcant,String textobuscar);

	
}
