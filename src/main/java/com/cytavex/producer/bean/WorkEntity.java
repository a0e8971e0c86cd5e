/*
 * Serializable record of one work: film and role names, director, co-actors, and the film type as
 * an id. That id must be matched against the movie type list to show a type name.
 */
package com.cytavex.producer.bean;

import java.io.Serializable;

/**
 * One work of an actor; movieTypeId is a MovieTypeBean id.
 */
public class WorkEntity implements Serializable {
    private int movieTypeId;
    private String movieName;
    private String roleName;
    private String directorName;
    private String cooperationActor;

    public int getMovieTypeId() {
        return movieTypeId;
    }

    public String getMovieName() {
        return movieName;
    }

    public String getRoleName() {
        return roleName;
    }

    public String getDirectorName() {
        return directorName;
    }

    public String getCooperationActor() {
        return cooperationActor;
    }
}
