CREATE TABLE setting(name TEXT PRIMARY KEY, val TEXT);
CREATE TABLE favorite(id INTEGER);
CREATE TABLE chapter(id INTEGER PRIMARY KEY, title TEXT);
CREATE TABLE page(id INTEGER PRIMARY KEY, chapter INTEGER, title TEXT);
CREATE TABLE parag(page INTEGER, num INTEGER, subtitle TEXT, text TEXT);
INSERT INTO chapter VALUES(1,'فصل یکم: آغاز'),(2,'فصل دوم: راه');
INSERT INTO page VALUES(1,1,'درآمد'),(2,1,'باغ'),(3,2,'سفر');
INSERT INTO parag VALUES(1,1,'','[سخن نخست] این نوشته نمونه‌ای کوتاه است.'),
(1,2,'بند دوم','هر روز اندکی بخوان و بیندیش تا دل روشن شود.'),
(2,1,'','در باغ درختان بلند سایه دارند.'),
(3,1,'','گام ۱] [سفر] مسافر به راه افتاد.'),
(3,2,'','در راه به باغبانی رسید که گل می‌کاشت.');
