package com.evdedex.infra.configuration;

/**
 * A resource of the SDK that the host app may override (in its own res/values).
 */
public final class ConfigurableResource {

    /** Kind of value of a configurable resource; the order is used by ordinal. */
    public enum ResourceType {
        INTEGER, BOOLEAN, COLOR, STRING, DIMENSION
    }

    public final int resourceId;
    public final ResourceType type;

    public ConfigurableResource(int resourceId, ResourceType type) {
        this.resourceId = resourceId;
        this.type = type;
    }
}
