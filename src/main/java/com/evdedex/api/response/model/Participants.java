package com.evdedex.api.response.model;

import android.text.TextUtils;

import com.evdedex.infra.errors.ErrorCode;
import com.evdedex.infra.log.LPLog;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The class contains all the participants which participate in a dialog.
 */
public class Participants {
    public enum ParticipantRole {

        /**
         * Represents the consumer role.
         */
        CONSUMER("CONSUMER"),
        /**
         * Represent the assignedAgents role.
         */
        ASSIGNED_AGENT("ASSIGNED_AGENT"),
        /**
         * Represents the agent role.
         */
        AGENT("AGENT"),
        /**
         * Represents the manager role.
         */
        MANAGER("MANAGER"),
        /**
         * Represents the reader role.
         */
        READER("READER"),

        /**
         * Represent the controller role.
         */
        CONTROLLER("CONTROLLER");

        public final String label;

        ParticipantRole(String label) {
            this.label = label;
        }
    }

    // All the ids of participants based on their roles.

    public String[] consumers = {};
    public String[] assignedAgents = {};
    public String[] managers = {};
    public String[] readers = {};
    public String[] controllers = {};
    public String[] agents = {};
    public String[] allParticipants = {};

    /**
     * Add new list of participant ids which based on their providing ParticipantRole.
     *
     * @param participantsIds The list of participant ids.
     * @param participantRole The role which the participants associated with it.
     */
    public final void addParticipants(String[] participantsIds, ParticipantRole participantRole) {

        // CONSUMER and CONTROLLER ids are added in front of the ids already held. The other four
        // roles replace their array and are also prepended to allParticipants. participantsIds
        // must not be null, since every branch reads its length.
        switch (participantRole) {
            case CONSUMER: {
                String[] temp = consumers;
                // New ids come first. For example, consumers ["c1"] plus ["c2","c3"] gives
                // ["c2","c3","c1"].
                consumers = new String[consumers.length + participantsIds.length];

                System.arraycopy(participantsIds, 0, consumers, 0, participantsIds.length);
                System.arraycopy(temp, 0, consumers, participantsIds.length, temp.length);

                break;
            }
            case ASSIGNED_AGENT: {
                // Only the latest ids are kept here. allParticipants still holds the ids from
                // earlier calls, because appendToAll only ever grows it.
                assignedAgents = participantsIds;

                appendToAll(ParticipantRole.ASSIGNED_AGENT);
                break;
            }
            case AGENT: {
                agents = participantsIds;

                appendToAll(ParticipantRole.AGENT);
                break;
            }
            case MANAGER: {
                managers = participantsIds;

                appendToAll(ParticipantRole.MANAGER);
                break;
            }
            case READER: {
                readers = participantsIds;

                appendToAll(ParticipantRole.READER);
                break;
            }
            case CONTROLLER: {
                String[] temp = controllers;
                controllers = new String[controllers.length + participantsIds.length];

                System.arraycopy(participantsIds, 0, controllers, 0, participantsIds.length);
                System.arraycopy(temp, 0, controllers, participantsIds.length, temp.length);

                break;
            }
            // Reached only by a role with no case above. Its ids are not stored anywhere.
            default: {
                LPLog.error("Participants", ErrorCode.ERR_0000005B, "Found new participant role: " + participantRole + ". Ignore it!");
                break;
            }

        }

    }

    /**
     * Filtering duplicate ids from all the participants lists.
     *
     * @return Distinct participant ids, without duplicates from all the participants lists.
     */
    public final String[] getDistinctParticipants() {
        // Null and empty ids are skipped, and the result order is not stable. Every role array
        // must be non-null.
        Set<String> participants = new HashSet<>();

        List<String[]> temp = new ArrayList<>();
        temp.add(consumers);
        temp.add(assignedAgents);
        temp.add(agents);
        temp.add(managers);
        temp.add(readers);
        temp.add(controllers);
        temp.add(allParticipants);

        for (String[] list : temp) {
            for (String id : list) {
                if (!TextUtils.isEmpty(id)) {
                    participants.add(id);
                }
            }
        }

        return participants.toArray(new String[]{});
    }

    /**
     * Prepends the given role's ids to allParticipants. CONSUMER, CONTROLLER and any other role
     * leave temp empty, so allParticipants keeps the same contents.
     */
    public final void appendToAll(ParticipantRole participantRole) {
        String[] temp = new String[]{};

        if (participantRole == ParticipantRole.MANAGER) {
            temp = managers;
        } else if (participantRole == ParticipantRole.ASSIGNED_AGENT) {
            temp = assignedAgents;
        } else if (participantRole == ParticipantRole.AGENT) {
            temp = agents;
        } else if (participantRole == ParticipantRole.READER) {
            temp = readers;
        }

        String[] allTemp = allParticipants;
        // For example, managers ["m1"] and allParticipants ["a1","a2"] give ["m1","a1","a2"].
        allParticipants = new String[allParticipants.length + temp.length];

        System.arraycopy(temp, 0, allParticipants, 0, temp.length);
        System.arraycopy(allTemp, 0, allParticipants, temp.length, allTemp.length);
    }
}
