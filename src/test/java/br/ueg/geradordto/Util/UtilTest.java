/*
 * Checks Util's snake_case conversion: each underscore is removed and the letter after it
 * capitalized, the first letter is capitalized only for class names, and empty input stays empty.
 */
package br.ueg.geradordto.Util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class UtilTest {

    @Test
    public void converteNomesDeClasseEMetodo() {
        assertEquals("NotaFiscal", Util.toCapitalizeClass("nota_fiscal"));
        assertEquals("valorTotal", Util.toCapitalizeMethods("valor_total"));
        assertEquals("getValorTotal", Util.toCapitalizeMethods("get_valor_total"));
        assertEquals("", Util.toCapitalizeClass(""));
        assertEquals("", Util.toCapitalizeMethods(""));
    }

    @Test
    public void mantemSublinhadoNoFimDoNome() {
        // A trailing underscore has no letter to capitalize, so it stays.
        assertEquals("Nota_", Util.toCapitalizeClass("nota_"));
        assertEquals("getValor_", Util.toCapitalizeMethods("get_valor_"));
    }

}
