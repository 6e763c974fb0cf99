package ni.gob.minsa.ejbPersona.servicios;

import java.text.Normalizer;
import java.util.Arrays;
import java.util.List;

import org.apache.commons.codec.language.Soundex;

/**
 * Código SND de un nombre: cada palabra en mayúsculas y sin tildes, sin las partículas, codificada
 * con Soundex; los códigos van unidos por un espacio.
 */
public class CodigoSND {

	private static final List<String> PARTICULAS = Arrays.asList("DE", "DEL", "LA", "LAS", "LOS");

	/**
	 * Mayúsculas sin tildes; null queda como texto vacío.
	 */
	public static String normalizar(String pTexto) {
		return pTexto == null ? "" : Normalizer.normalize(pTexto, Normalizer.Form.NFD)
				.replaceAll("\\p{M}", "").toUpperCase().trim();
	}

	public static String generar(String pTexto) {
		StringBuilder codigo = new StringBuilder();
		for (String palabra : normalizar(pTexto).split("\\s+")) {
			// Particles and words with no letters give an empty code and are dropped, so "Pérez de
			// la Cruz" codes as "P620 C620".
			String snd = PARTICULAS.contains(palabra) ? "" : Soundex.US_ENGLISH.encode(palabra);
			if (!snd.isEmpty()) {
				// A space goes only between codes, so null or blank text gives an empty string.
				codigo.append(codigo.length() > 0 ? " " : "").append(snd);
			}
		}
		return codigo.toString();
	}
}
