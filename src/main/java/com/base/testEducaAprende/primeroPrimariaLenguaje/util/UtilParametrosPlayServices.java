/*
 * Fills in the Play Games services settings: point values for right answers, wrong answers and
 * completed games, then 110 numbered achievement IDs plus one extra ID for completing the game. A
 * new ParametrosPlayServices is created and returned on each call, and nothing is cached. The ID
 * strings are passed exactly as written and are never parsed here.
 */
package com.base.testEducaAprende.primeroPrimariaLenguaje.util;

import com.base.baseinicio.util.ParametrosPlayServices;

/**
 * Genera los parametros necesarios para inicializar playservices
 */

public class UtilParametrosPlayServices {

    /**
     * Proporciona la puntuación y los logros de playservices.
     *
     * @return Los parametros de playservices.
     */
    public static ParametrosPlayServices getMiInstancia(){
        // A local instance, not a shared one, so each call repeats all the additions below.
        ParametrosPlayServices pParametrosPlayServices = new ParametrosPlayServices();
        pParametrosPlayServices.setLeaderboard("");
        // Five points for a correct answer and two for a wrong one. How the wrong-answer points
        // count toward the total is not decided here.
        pParametrosPlayServices.setPuntosPorAcertar(5);
        pParametrosPlayServices.setPuntosPorFallar(2);
        //Se consiguen más puntos completar cada juego
        pParametrosPlayServices.setPuntosPorCompletarJuego(50);
        pParametrosPlayServices.setProgresionDePuntosPorCompletarElJuegoEnFuncionDelNumeroDelJuego(1.0F);
        pParametrosPlayServices.setRelacionLogroConTabla(2);

        // Achievement keys run from 1 to 110, one call per key with no gaps, and each key is
        // paired with its own ID string.
        pParametrosPlayServices.addLogro(1,  "CgkIhvaK3tgREAIQAw");
        pParametrosPlayServices.addLogro(2,  "CgkIhvaK3tgREAIQBA");
        pParametrosPlayServices.addLogro(3,  "CgkIhvaK3tgREAIQBQ");
        pParametrosPlayServices.addLogro(4,  "CgkIhvaK3tgREAIQBg");
        pParametrosPlayServices.addLogro(5,  "CgkIhvaK3tgREAIQBw");
        pParametrosPlayServices.addLogro(6,  "CgkIhvaK3tgREAIQCA");
        pParametrosPlayServices.addLogro(7,  "CgkIhvaK3tgREAIQCQ");
        pParametrosPlayServices.addLogro(8,  "CgkIhvaK3tgREAIQCg");
        pParametrosPlayServices.addLogro(9,  "CgkIhvaK3tgREAIQCw");
        pParametrosPlayServices.addLogro(10, "CgkIhvaK3tgREAIQDA");
        pParametrosPlayServices.addLogro(11, "CgkIhvaK3tgREAIQDQ");
        pParametrosPlayServices.addLogro(12, "CgkIhvaK3tgREAIQDg");
        pParametrosPlayServices.addLogro(13, "CgkIhvaK3tgREAIQDw");
        pParametrosPlayServices.addLogro(14, "CgkIhvaK3tgREAIQEA");
        pParametrosPlayServices.addLogro(15, "CgkIhvaK3tgREAIQEQ");
        pParametrosPlayServices.addLogro(16, "CgkIhvaK3tgREAIQEg");
        pParametrosPlayServices.addLogro(17, "CgkIhvaK3tgREAIQEw");
        pParametrosPlayServices.addLogro(18, "CgkIhvaK3tgREAIQFA");
        pParametrosPlayServices.addLogro(19, "CgkIhvaK3tgREAIQFQ");
        pParametrosPlayServices.addLogro(20, "CgkIhvaK3tgREAIQFg");
        pParametrosPlayServices.addLogro(21, "CgkIhvaK3tgREAIQFw");
        pParametrosPlayServices.addLogro(22, "CgkIhvaK3tgREAIQGA");
        pParametrosPlayServices.addLogro(23, "CgkIhvaK3tgREAIQGQ");
        pParametrosPlayServices.addLogro(24, "CgkIhvaK3tgREAIQGg");
        pParametrosPlayServices.addLogro(25, "CgkIhvaK3tgREAIQGw");
        pParametrosPlayServices.addLogro(26, "CgkIhvaK3tgREAIQHA");
        pParametrosPlayServices.addLogro(27, "CgkIhvaK3tgREAIQHQ");
        pParametrosPlayServices.addLogro(28, "CgkIhvaK3tgREAIQHg");
        pParametrosPlayServices.addLogro(29, "CgkIhvaK3tgREAIQHw");
        pParametrosPlayServices.addLogro(30, "CgkIhvaK3tgREAIQIA");
        pParametrosPlayServices.addLogro(31, "CgkIhvaK3tgREAIQIQ");
        pParametrosPlayServices.addLogro(32, "CgkIhvaK3tgREAIQIg");
        pParametrosPlayServices.addLogro(33, "CgkIhvaK3tgREAIQIw");
        pParametrosPlayServices.addLogro(34, "CgkIhvaK3tgREAIQJA");
        pParametrosPlayServices.addLogro(35, "CgkIhvaK3tgREAIQJQ");
        pParametrosPlayServices.addLogro(36, "CgkIhvaK3tgREAIQJg");
        pParametrosPlayServices.addLogro(37, "CgkIhvaK3tgREAIQJw");
        pParametrosPlayServices.addLogro(38, "CgkIhvaK3tgREAIQKA");
        pParametrosPlayServices.addLogro(39, "CgkIhvaK3tgREAIQKQ");
        pParametrosPlayServices.addLogro(40, "CgkIhvaK3tgREAIQKg");
        pParametrosPlayServices.addLogro(41, "CgkIhvaK3tgREAIQKw");
        pParametrosPlayServices.addLogro(42, "CgkIhvaK3tgREAIQLA");
        pParametrosPlayServices.addLogro(43, "CgkIhvaK3tgREAIQLQ");
        pParametrosPlayServices.addLogro(44, "CgkIhvaK3tgREAIQLg");
        pParametrosPlayServices.addLogro(45, "CgkIhvaK3tgREAIQLw");
        pParametrosPlayServices.addLogro(46, "CgkIhvaK3tgREAIQMA");
        pParametrosPlayServices.addLogro(47, "CgkIhvaK3tgREAIQMQ");
        pParametrosPlayServices.addLogro(48, "CgkIhvaK3tgREAIQMg");
        pParametrosPlayServices.addLogro(49, "CgkIhvaK3tgREAIQMw");
        pParametrosPlayServices.addLogro(50, "CgkIhvaK3tgREAIQNA");
        pParametrosPlayServices.addLogro(51, "CgkIhvaK3tgREAIQNQ");
        pParametrosPlayServices.addLogro(52, "CgkIhvaK3tgREAIQNg");
        pParametrosPlayServices.addLogro(53, "CgkIhvaK3tgREAIQNw");
        pParametrosPlayServices.addLogro(54, "CgkIhvaK3tgREAIQOA");
        pParametrosPlayServices.addLogro(55, "CgkIhvaK3tgREAIQOQ");
        pParametrosPlayServices.addLogro(56, "CgkIhvaK3tgREAIQOg");
        pParametrosPlayServices.addLogro(57, "CgkIhvaK3tgREAIQOw");
        pParametrosPlayServices.addLogro(58, "CgkIhvaK3tgREAIQPA");
        pParametrosPlayServices.addLogro(59, "CgkIhvaK3tgREAIQPQ");
        pParametrosPlayServices.addLogro(60, "CgkIhvaK3tgREAIQPg");
        pParametrosPlayServices.addLogro(61, "CgkIhvaK3tgREAIQPw");
        pParametrosPlayServices.addLogro(62, "CgkIhvaK3tgREAIQQA");
        pParametrosPlayServices.addLogro(63, "CgkIhvaK3tgREAIQQQ");
        pParametrosPlayServices.addLogro(64, "CgkIhvaK3tgREAIQQg");
        pParametrosPlayServices.addLogro(65, "CgkIhvaK3tgREAIQQw");
        pParametrosPlayServices.addLogro(66, "CgkIhvaK3tgREAIQRA");
        pParametrosPlayServices.addLogro(67, "CgkIhvaK3tgREAIQRQ");
        pParametrosPlayServices.addLogro(68, "CgkIhvaK3tgREAIQRg");
        pParametrosPlayServices.addLogro(69, "CgkIhvaK3tgREAIQRw");
        pParametrosPlayServices.addLogro(70, "CgkIhvaK3tgREAIQSA");
        pParametrosPlayServices.addLogro(71, "CgkIhvaK3tgREAIQSQ");
        pParametrosPlayServices.addLogro(72, "CgkIhvaK3tgREAIQSg");
        pParametrosPlayServices.addLogro(73, "CgkIhvaK3tgREAIQSw");
        pParametrosPlayServices.addLogro(74, "CgkIhvaK3tgREAIQTA");
        pParametrosPlayServices.addLogro(75, "CgkIhvaK3tgREAIQTQ");
        pParametrosPlayServices.addLogro(76, "CgkIhvaK3tgREAIQTg");
        pParametrosPlayServices.addLogro(77, "CgkIhvaK3tgREAIQTw");
        pParametrosPlayServices.addLogro(78, "CgkIhvaK3tgREAIQUA");
        pParametrosPlayServices.addLogro(79, "CgkIhvaK3tgREAIQUQ");
        pParametrosPlayServices.addLogro(80, "CgkIhvaK3tgREAIQUg");
        pParametrosPlayServices.addLogro(81, "CgkIhvaK3tgREAIQUw");
        pParametrosPlayServices.addLogro(82, "CgkIhvaK3tgREAIQVA");
        pParametrosPlayServices.addLogro(83, "CgkIhvaK3tgREAIQVQ");
        pParametrosPlayServices.addLogro(84, "CgkIhvaK3tgREAIQVg");
        pParametrosPlayServices.addLogro(85, "CgkIhvaK3tgREAIQVw");
        pParametrosPlayServices.addLogro(86, "CgkIhvaK3tgREAIQWA");
        pParametrosPlayServices.addLogro(87, "CgkIhvaK3tgREAIQWQ");
        pParametrosPlayServices.addLogro(88, "CgkIhvaK3tgREAIQWg");
        pParametrosPlayServices.addLogro(89, "CgkIhvaK3tgREAIQWw");
        pParametrosPlayServices.addLogro(90, "CgkIhvaK3tgREAIQXA");
        pParametrosPlayServices.addLogro(91, "CgkIhvaK3tgREAIQXQ");
        pParametrosPlayServices.addLogro(92, "CgkIhvaK3tgREAIQXg");
        pParametrosPlayServices.addLogro(93, "CgkIhvaK3tgREAIQXw");
        pParametrosPlayServices.addLogro(94, "CgkIhvaK3tgREAIQYA");
        pParametrosPlayServices.addLogro(95, "CgkIhvaK3tgREAIQYQ");
        pParametrosPlayServices.addLogro(96, "CgkIhvaK3tgREAIQYg");
        pParametrosPlayServices.addLogro(97, "CgkIhvaK3tgREAIQYw");
        pParametrosPlayServices.addLogro(98, "CgkIhvaK3tgREAIQZA");
        pParametrosPlayServices.addLogro(99, "CgkIhvaK3tgREAIQZQ");
        pParametrosPlayServices.addLogro(100, "CgkIhvaK3tgREAIQZg");
        pParametrosPlayServices.addLogro(101, "CgkIhvaK3tgREAIQZw");
        pParametrosPlayServices.addLogro(102, "CgkIhvaK3tgREAIQaA");
        pParametrosPlayServices.addLogro(103, "CgkIhvaK3tgREAIQaQ");
        pParametrosPlayServices.addLogro(104, "CgkIhvaK3tgREAIQag");
        pParametrosPlayServices.addLogro(105, "CgkIhvaK3tgREAIQaw");
        pParametrosPlayServices.addLogro(106, "CgkIhvaK3tgREAIQbA");
        pParametrosPlayServices.addLogro(107, "CgkIhvaK3tgREAIQbQ");
        pParametrosPlayServices.addLogro(108, "CgkIhvaK3tgREAIQbg");
        pParametrosPlayServices.addLogro(109, "CgkIhvaK3tgREAIQbw");
        // Key 110 is the last numbered achievement, so a new one would continue at 111 to keep the
        // run unbroken.
        pParametrosPlayServices.addLogro(110, "CgkIhvaK3tgREAIQcA");

        // The completed-game achievement is registered through its own method, apart from the
        // numbered keys, so it has no number in the 1 to 110 range.
        pParametrosPlayServices.addLogroJuegoCompletado("CgkIhvaK3tgREAIQAg");
        return pParametrosPlayServices;
    }
}
