PRAGMA user_version = 1;
CREATE TABLE Configuracion (clave TEXT PRIMARY KEY, valor TEXT);
