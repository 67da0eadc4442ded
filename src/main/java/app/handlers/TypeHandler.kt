package app.handlers

/** What a registry entry hands back for a type. */
interface TypeHandler
