// Part of the stand-in server (see StubServer): the cinema tickets of the mbanking2 module, from
// the seeded cinemas and the movies each shows: the cities with a cinema, the movies shown in a
// city (or at one cinema), and the cinemas of a city (that show a movie).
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
    }

    /** The cinemas of the city (or the one with the code). */
    static List<Bank.Cinema> at(Bank bank, String city, String code) {
        List<Bank.Cinema> list = new ArrayList<>();
        for (Bank.Cinema k : bank.cinemas)
            if (k.city.equalsIgnoreCase(city) && (code.isEmpty() || k.code.equals(code))) list.add(k);
        return list;
    }
}
