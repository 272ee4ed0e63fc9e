/*
 * Turns snake_case names into Java-style class names and method or field names.
 */
package br.ueg.geradordto.Util;

public class Util {

    /**
     * Uppercases the first character, drops each '_' and uppercases the character after it, for
     * example "nota_fiscal" -> "NotaFiscal". A '_' at the end stays. An empty text gives "".
     */
    public static String toCapitalizeClass(String text) {

        String temp = "";
        String caracter = "";

        for (int i = 0; i < text.length(); i++) {

            // The first character is uppercased whatever it is, so "cliente" gives "Cliente" and
            // "_id" gives "_id".
            if (i == 0) {

                caracter = String.valueOf(text.charAt(i));
                temp += caracter.toUpperCase();

            } else if (text.charAt(i) == '_' && i + 1 < text.length()) {

                // Steps past the '_' so the following character is uppercased in this pass, and
                // the loop's own i++ then moves beyond it.
                i++;
                caracter = String.valueOf(text.charAt(i));
                temp += caracter.toUpperCase();

            } else {
                caracter = String.valueOf(text.charAt(i));
                temp += caracter;
            }
        }

        return temp;

    }

    /**
     * Works like toCapitalizeClass but leaves the first character as it is, for example
     * "nota_fiscal" -> "notaFiscal".
     */
    public static String toCapitalizeMethods(String text) {

        String temp = "";
        String caracter = "";

        for (int i = 0; i < text.length(); i++) {

            if (text.charAt(i) == '_' && i + 1 < text.length()) {

                // For "a__b" the second '_' is taken as the character to uppercase, giving "a_b".
                i++;
                caracter = String.valueOf(text.charAt(i));
                temp += caracter.toUpperCase();

            } else {
                caracter = String.valueOf(text.charAt(i));
                temp += caracter;
            }
        }

        return temp;

    }

}
