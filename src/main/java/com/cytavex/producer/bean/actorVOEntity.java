/*
 * Bundles an ActorEntity with personality and speciality tag arrays, which are private and reached
 * through get/set pairs. The line array and the status are public fields read and written
 * directly. The getters return the stored arrays themselves, so changing an element changes this
 * object.
 */
package com.cytavex.producer.bean;

import java.io.Serializable;

public class actorVOEntity implements Serializable{
    public TagLineEntity[] line;
    private ActorEntity actor;
    private TagGeXingEntity[] lables;
    private TagTeChangEnttiy[] specialiy;
    public int status ;

    public TagTeChangEnttiy[] getSpecialiy() {
        return specialiy;
    }

    public void setSpecialiy(TagTeChangEnttiy[] specialiy) {
        this.specialiy = specialiy;
    }

    public ActorEntity getActor() {
        return actor;
    }

    public void setActor(ActorEntity actor) {
        this.actor = actor;
    }

    public TagGeXingEntity[] getLables() {
        return lables;
    }

    public void setLables(TagGeXingEntity[] lables) {
        this.lables = lables;
    }
}
