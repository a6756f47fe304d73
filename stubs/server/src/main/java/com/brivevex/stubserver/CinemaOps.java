// Part of the stand-in server (see StubServer): the cinema tickets of the mbanking2 module, from
// the seeded cinemas and the movies each shows: the cities with a cinema, the movies shown in a
// city (or at one cinema), the cinemas of a city (that show a movie), the days ahead a cinema
// shows a movie, its halls and each hall's show (time, price, seats).
package com.brivevex.stubserver;

import java.util.ArrayList;
import java.util.List;

final class CinemaOps {

    CinemaOps(MBankingOps ops) {
        Bank bank = ops.bank;
        ops.op("blitzGetCityList", c -> {
            List<String> cities = new ArrayList<>();
            for (Bank.Cinema k : bank.cinemas) if (!cities.contains(k.city)) cities.add(k.city);
            return SoapOps.map("cityList", cities);
        });
        ops.op("blitzGetMovieList", c -> {
            List<Object> movies = SoapOps.list();
            for (Bank.Movie m : bank.movies)
                for (Bank.Cinema k : at(bank, c.p("city"), c.p("cinemaCode")))
                    if (k.movies.contains(m.code)) {
                        movies.add(SoapOps.map("movieCode", m.code, "movieTitle", m.title));
                        break;
                    }
            return SoapOps.map("city", c.p("city"), "movieList", movies);
        });
        ops.op("blitzGetCinemaList", c -> {
            List<Object> cinemas = SoapOps.list();
            for (Bank.Cinema k : at(bank, c.p("city"), ""))
                if (c.p("movieCode").isEmpty() || k.movies.contains(c.p("movieCode")))
                    cinemas.add(SoapOps.map("cinemaCode", k.code, "cinemaName", k.name));
            return SoapOps.map("cinemaList", cinemas);
        });
        // the next days a cinema shows a movie it has on, its halls (audi types) and the show of a hall on a day
        ops.op("blitzGetShowDateList", c -> {
            showing(bank, c);
            List<String> days = new ArrayList<>();
            java.util.Calendar day = java.util.Calendar.getInstance();
            for (int i = 0; i < DAYS_AHEAD; i++, day.add(java.util.Calendar.DATE, 1))
                days.add(new java.text.SimpleDateFormat("yyyy-MM-dd").format(day.getTime()));
            return SoapOps.map("city", c.p("city"), "movieCode", c.p("movieCode"), "cinemaCode", c.p("cinemaCode"), "showDateList", days);
        });
        ops.op("blitzGetAudiTypes", c -> {
            showing(bank, c);
            List<Object> halls = SoapOps.list();
            for (String[] h : HALLS) halls.add(SoapOps.map("audiTypeCode", h[0], "audiTypeDescription", h[1]));
            return SoapOps.map("city", c.p("city"), "movieCode", c.p("movieCode"), "cinemaCode", c.p("cinemaCode"), "showDate", c.p("showDate"),
                    "listAudiTypes", halls);
        });
        ops.op("blitzGetSchedules", c -> {
            showing(bank, c);
            String[] hall = null;
            for (String[] h : HALLS) if (h[0].equals(c.p("audiType"))) hall = h;
            if (hall == null) throw new Bank.Refused(Bank.Refusal.BAD_REQUEST, "Choose a hall");
            java.util.Date day = new java.text.SimpleDateFormat("yyyy-MM-dd").parse(c.p("showDate"), new java.text.ParsePosition(0));
            if (day == null) throw new Bank.Refused(Bank.Refusal.BAD_REQUEST, "Choose a day");
            java.util.Calendar cal = java.util.Calendar.getInstance();
            cal.setTime(day);
            boolean weekend = cal.get(java.util.Calendar.DAY_OF_WEEK) == java.util.Calendar.SATURDAY || cal.get(java.util.Calendar.DAY_OF_WEEK) == java.util.Calendar.SUNDAY;
            // the hall's price, a quarter more at weekends
            java.math.BigDecimal price = new java.math.BigDecimal(hall[3]);
            if (weekend) price = price.multiply(new java.math.BigDecimal("1.25"));
            return SoapOps.map("city", c.p("city"), "movieCode", c.p("movieCode"), "cinemaCode", c.p("cinemaCode"), "showDate", c.p("showDate"),
                    "audiType", hall[0], "showTime", hall[2], "moviePrice", price.setScale(0, java.math.RoundingMode.HALF_UP).toPlainString(),
                    "capacity", hall[4], "movieformat", "2D", "midnight", "N");
        });
    }

    /** How many days ahead (today first) the cinemas sell tickets. */
    static final int DAYS_AHEAD = 3;
    /** The halls every cinema has: type, name, show time, price (IDR), seats. */
    static final String[][] HALLS = {{"REG", "Regular", "19:00", "50000", "120"}, {"PRM", "Premiere", "20:30", "100000", "40"}};

    /** The cinema of the request, which must show the movie. */
    static Bank.Cinema showing(Bank bank, SoapApi.Call c) {
        for (Bank.Cinema k : at(bank, c.p("city"), c.p("cinemaCode")))
            if (k.movies.contains(c.p("movieCode"))) return k;
        throw new Bank.Refused(Bank.Refusal.BAD_REQUEST, "The cinema doesn't show this movie");
    }

    /** The cinemas of the city (or the one with the code). */
    static List<Bank.Cinema> at(Bank bank, String city, String code) {
        List<Bank.Cinema> list = new ArrayList<>();
        for (Bank.Cinema k : bank.cinemas)
            if (k.city.equalsIgnoreCase(city) && (code.isEmpty() || k.code.equals(code))) list.add(k);
        return list;
    }
}
