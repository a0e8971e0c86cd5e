// Stand-in for the app's backend, written for this project's runs and tests.
// The records it keeps. Field names are the JSON keys the app's Gson beans read (typos included);
// transient fields stay on the server.
package backend;

import java.util.ArrayList;
import java.util.List;

final class Model {
    private Model() {
    }

    /** A crew account; answered as UserEntity through Store.user. */
    static final class Crew {
        int id;
        String mobile, realName;
        int sex, examine;
        String password;
        transient String invite;
    }

    /** ActorEntity. */
    static final class Actor {
        int id;
        String headImg, nickName, realName, integralName;
        int starType, sex, height, weight;
        String birthday;
        int display, constellation;
        String school, major, language;
        int broker;
        String mobile, brokerageFirm, brokerMobile, remark;
    }

    /** An actor with its tags (ids into the dictionaries), photos, videos and works. */
    static final class Profile {
        Actor actor;
        int[] line = {}, lables = {}, specialiy = {};
        List<Photo> photos = new ArrayList<>();
        List<Video> videos = new ArrayList<>();
        List<Work> works = new ArrayList<>();
    }

    static final class Photo {
        int id, actorId;
        String photoUrl;
    }

    static final class Video {
        int id, actorId;
        String videoUrl, videoImg;
    }

    static final class Work {
        int id, actorId, movieTypeId;
        String movieName, roleName, directorName, cooperationActor;
    }

    static final class Label {
        int id;
        String labelName;
    }

    static final class Specialty {
        int id;
        String specialtyName;
    }

    static final class Line {
        int id;
        String lineName;
    }

    static final class MovieType {
        int id;
        String movieName;
    }

    static final class City {
        int id, parentcode;
        String name;
    }

    static final class Version {
        String versionName;
        int id, appType;
        String updateUrl, content;
        long updateTime;
    }

    /** A crew message, FabuGroupEntity. state 0 unpublished, 1 published. */
    static final class Message {
        int id, crewId;
        String filmName;
        int movieId;
        String theme, startTime, beginTime, endTime, shotPlace, shotCycle, company, toStar, publisher, fileProducer,
                executivePorducer, original, screenwriter, director, deputyDirector, performerOveral, email,
                storyIntroduction, messageImg;
        int state, urgent;
        long addTime;
        int readCount;
    }

    /** A role requirement, RoleEntity; lineId 4 is a 群演 requirement. */
    static final class Role {
        int id, messageId;
        long byTime;
        String city;
        int sex, ageLow, heightLow, weightLow, ageHigh, heightHigh, weightHigh, personCount;
        long addTime;
        int lineId;
        String roleName, biography;
        int state;
        String labelName1, labelName2;
    }

    /** An actor found for a role when its message was published. */
    static final class Match {
        final int crewId, messageId, roleId, lineId, actorId;

        Match(int crewId, int messageId, int roleId, int lineId, int actorId) {
            this.crewId = crewId;
            this.messageId = messageId;
            this.roleId = roleId;
            this.lineId = lineId;
            this.actorId = actorId;
        }
    }

    /** type 1 collection, type 0 shortlist (with the role's message and line). */
    static final class Collect {
        int id, crewId, actorId, type, roleId, messageId, lineId;
        long addTime;
    }

    /** IDAuthEntity. state 0 submitted. */
    static final class Card {
        String cardNo;
        int crewId;
        String cardImg1, cardImg2;
        int state, id;
        String realName;
    }

    /** A third-party login, OhterLoginJson.DLogin. */
    static final class DLogin {
        int id;
        String uid;
        int type;
        String conurl, name, gender;
        transient String code;
        transient int crewId;
    }

    /** Seeded: the actor signs up for 群演 requirements in that city. */
    static final class Rule {
        int actorId;
        String city;
    }

    static final class Topic {
        int id, actorId;
        String content;
        long addTime;
        int praise, forward, commentCount, readCount;
        List<String> imgs = new ArrayList<>();
    }

    /** A comment of topic squareId; a reply has parentId = its top-level comment. */
    static final class Comment {
        int id, squareId, parentId, authorId, beenCommentId;
        String content, beenCommentName;
        long addTime;
    }

    static final class Like {
        final int squareId, userId;
        final long addTime;

        Like(int squareId, int userId, long addTime) {
            this.squareId = squareId;
            this.userId = userId;
            this.addTime = addTime;
        }
    }

    static final class Feedback {
        int crewId;
        String content, img;
        long addTime;
    }

    /** An interview notice "sent" to an actor. */
    static final class Notice {
        int actorId, roleId, messageId;
        String phone;
        long addTime;
    }
}
