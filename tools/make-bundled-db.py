#!/usr/bin/env python3
"""Writes src/main/assets/bundled.db: the schema that SchemaDelegate.createAllTables creates
(version 14, Room's identity hash), the scheduleUpdate row and triggers that ScheduleUpdateMigration
adds on create, and the rows the code seeds: categories, presets and info texts
(DefaultHabits.getHabits/getExtraHabits, SeedDataMigration13To14), the presets' units
(PresetUnitsMigration), the five general reminders (the old InitDbWorker) and the challenges'
presets, stats, reminders and templates (ChallengeMigration9To10, ChallengeSeedMigration). Resource
ids are stored as Resources.getResourceName gives them, colors as the resolved ARGB value. Run after a build (needs target/android/R.txt)."""
import os, re, sqlite3, xml.etree.ElementTree as ET

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
J = os.path.join(ROOT, 'src/main/java')
PKG = 'com.brivirel.productive'
OUT = os.path.join(ROOT, 'src/main/assets/bundled.db')

ids, names = {}, {}
for line in open(os.path.join(ROOT, 'target/android/R.txt')):
    p = line.split()
    if len(p) == 4 and p[0] == 'int':
        ids[(p[1], p[2])] = int(p[3], 16)
        names[int(p[3], 16)] = (p[1], p[2])
colors = {}
for fn in os.listdir(os.path.join(ROOT, 'src/main/res/values')):
    if fn.endswith('.xml'):
        for e in ET.parse(os.path.join(ROOT, 'src/main/res/values', fn)).getroot():
            if e.tag == 'color':
                colors[e.get('name')] = e.text.strip()

def resname(v):
    t, n = names[v]
    return '%s:%s/%s' % (PKG, t, n)

def color(v):
    s = colors[names[v][1]]
    while s.startswith('@color/'):
        s = colors[s[7:]]
    s = s.lstrip('#')
    if len(s) == 6: s = 'ff' + s
    x = int(s, 16)
    return x - (1 << 32) if x >= 1 << 31 else x

CONST = {'Repeat.DAILY': 0, 'Repeat.WEEKLY': 1, 'Repeat.MONTHLY': 2, 'Repeat.ONE_TIME': 3}
for i, n in enumerate('MON TUE WED THU FRI SAT SUN EVERY'.split()): CONST['Repeat.Daily.%s' % n] = 1 << i
for i, n in enumerate('ONCE TWICE THRICE START MIDDLE END ANY'.split()): CONST['Repeat.Monthly.%s' % n] = 1 << i
for i, n in enumerate('ONE TWO THREE FOUR FIVE SIX'.split()): CONST['Repeat.Weekly.%s' % n] = 1 << i
for i, n in enumerate('MORNING AFTERNOON EVENING ANY_TIME'.split()): CONST['TimeOfDay.%s' % n] = 1 << i
for i, n in enumerate('GENERIC MINUTE GLASS QUANTITY DISTANCE PAGE HOUR'.split()): CONST['UnitOfMeasurement.%s' % n] = i
for i, n in enumerate('IMPERIAL METRIC GENERIC'.split()): CONST['UnitSystem.%s' % n] = i
for i, n in enumerate('MORNING EVENING'.split()): CONST['ChallengeReminderType.%s' % n] = i

def ev(s):
    s = s.strip()
    if s in ('true', 'false'): return int(s == 'true')
    if '=' in s and not s.startswith('arrayListOf'): s = s.split('=', 1)[1].strip()
    m = re.fullmatch(r'R\.(\w+)\.(\w+)', s)
    if m: return ids[(m.group(1), m.group(2))]
    m = re.fullmatch(r'(?:arrayListOf|listOf)\((.*)\)', s, re.S)
    if m: return [ev(x) for x in m.group(1).split(',') if x.strip()]
    m = re.fullmatch(r'LocalDate\.ofEpochDay\((\d+)L?\)', s)
    if m: return ('date', int(m.group(1)))
    m = re.fullmatch(r'LocalDate\.of\((\d+),\s*(\d+),\s*(\d+)\)', s)
    if m:
        import datetime
        return ('date', (datetime.date(*map(int, m.groups())) - datetime.date(1970, 1, 1)).days)
    m = re.fullmatch(r'LocalTime\.of\((\d+),\s*(\d+)\)', s)
    if m: return int(m.group(1)) * 3600 + int(m.group(2)) * 60
    m = re.fullmatch(r'RepeatMasks\.fromDays\(setOf\((.*)\)\)', s, re.S)
    if m: return sum(1 << int(d) for d in m.group(1).split(','))
    m = re.fullmatch(r'BitMask\((.*)\)', s, re.S)
    if m: s = m.group(1)
    s = re.sub(r'\.toBitMask\(\)|\.bit\b', '', s)
    for k in sorted(CONST, key=len, reverse=True): s = s.replace(k, str(CONST[k]))
    return eval(s.replace(' or ', ' | ').replace('L', ''))

def calls(text, name):
    out, i = [], 0
    while True:
        i = text.find(name + '(', i)
        if i < 0: return out
        j, depth, args, cur = i + len(name) + 1, 1, [], ''
        while depth:
            c = text[j]; j += 1
            if c == '(': depth += 1
            elif c == ')':
                depth -= 1
                if not depth: break
            if c == ',' and depth == 1: args.append(cur); cur = ''
            else: cur += c
        if cur.strip(): args.append(cur)
        out.append([ev(re.sub(r'/\*.*?\*/|//[^\n]*', '', a)) for a in args]); i = j

seed = open(os.path.join(J, 'app/migration3/SeedDataMigration13To14.kt')).read()
defaults = open(os.path.join(J, 'app/entity/factory/DefaultHabits.kt')).read()
defaults = defaults[defaults.index('fun getHabits'):]
presets = {}
for a in calls(defaults, 'createHabit') + calls(seed, 'presetFactory.createHabit'):
    presets[a[0]] = a

schema = open(os.path.join(J, 'app/db/schema/SchemaDelegate.java')).read()
body = schema[schema.index('void createAllTables'):schema.index('void dropAllTables')]
if os.path.exists(OUT): os.remove(OUT)
db = sqlite3.connect(OUT)
for sql in re.findall(r'execSQL\(connection, "((?:[^"\\]|\\.)*)"\)', body):
    db.execute(sql.replace('\\"', '"'))
# LocalDateTime.MIN in epoch seconds, as ScheduleUpdateMigration stores it, taken at -18:00 so every zone reads it back
db.execute('INSERT INTO scheduleUpdate (id, localDate) VALUES (0, ?)', (-31557014135596800 + 18 * 3600,))
for postfix, event in (('Insert', 'INSERT'), ('Update', 'UPDATE'), ('Delete', 'DELETE')):
    db.execute("CREATE TRIGGER updateTimestampAfter%s AFTER %s ON records BEGIN UPDATE scheduleUpdate "
               "SET localDate=STRFTIME('%%s', 'now') WHERE id=0; END;" % (postfix, event))
for c in calls(seed, 'categoryFactory.createCategory'):
    db.execute('INSERT INTO categories VALUES (?,?,?,?,?,?)', (c[0], resname(c[1]), resname(c[2]), resname(c[3]), color(c[4]), c[5]))
for p in presets.values():
    start = p[10][1] if len(p) > 10 and isinstance(p[10], tuple) else 0
    db.execute('INSERT INTO presets VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)', (
        p[0], ',%s,' % ','.join(map(str, p[1])), resname(p[2]), resname(p[3]), resname(p[4]), color(p[5]),
        p[6], p[7], p[8], start, 0, ',%s,' % ','.join(map(str, p[9])), 0))
# The presets' count goals (PresetUnitsMigration, the 5 to 6 step; stored by ordinal)
units = open(os.path.join(J, 'app/migration3/PresetUnitsMigration.kt')).read()
for u in calls(units, 'MeasurementRequestFactory.createRequest'):
    db.execute('INSERT INTO presetUnits VALUES (?,?,?,?,?)', tuple(u))
for m in re.finditer(r'createInfoText\((\d+), (\d+), InfoTextType\.(\w+), (\d+)\)', seed):
    db.execute('INSERT INTO infoText VALUES (?,?,?,?)', (int(m.group(1)), int(m.group(2)),
               ['HABIT', 'CHALLENGE'].index(m.group(3)), resname(int(m.group(4)))))
# PLAN, MORNING, AFTERNOON, EVENING, SUMMARY, as the old InitDbWorker gave them by index
for i, (t, n, on) in enumerate(zip((8 * 3600 + 50 * 60, 9 * 3600 + 600, 13 * 3600 + 600, 18 * 3600 + 600, 21 * 3600 + 600),
                                   ('morning', 'breakfast', 'lunch', 'dinner', 'night'), (1, 0, 0, 0, 1))):
    db.execute('INSERT INTO generalReminders VALUES (?,?,?,?)', (i, '%s:string/general_reminder_title_%s' % (PKG, n), t, on))
# The challenges (ChallengeMigration9To10 seeds presets 1 to 7, ChallengeSeedMigration preset 8): each
# preset as ChallengePresetMapper builds it, with a zeroed stats row; the reminders' times in seconds
# of day (morning is the PLAN reminder's time plus the minutes the migrations add), type by ordinal
entity = open(os.path.join(J, 'app/entity/factory/ChallengePresetMapper.kt')).read()
entity = re.search(r'ChallengePresetEntity\((.*?)\)', entity).group(1).split(',')
plan = db.execute('SELECT time FROM generalReminders WHERE type = 0').fetchone()[0]
CONST['eveningTime'] = ev(re.search(r'DEFAULT_EVENING_TIME: LocalTime = (.*)', open(os.path.join(
    J, 'com/brivirel/productive/data/model/entity/ChallengeReminderEntity.kt')).read()).group(1))
for name in ('app/migration3/ChallengeMigration9To10.kt', 'app/migration3/ChallengeSeedMigration.kt'):
    text = open(os.path.join(J, name)).read()
    CONST['morningTime'] = (plan + 60 * int(re.search(r'plusMinutes\((\d+)L?\)', text).group(1))) % 86400
    for c in calls(text, 'Factory.createChallengePreset') + calls(text, 'Provider.createChallengePreset'):
        given = dict(zip(('id', 'name', 'icon', 'enabled', 'order'), (c[0], resname(c[1]), resname(c[2]), c[3], c[4])))
        db.execute('INSERT INTO challengePresets VALUES (?,?,?,?,?,?,?,?)',
                   [given[a.strip()] if a.strip() in given else ev(a) for a in entity])
        db.execute('INSERT INTO challengeStats VALUES (?,0,0,0,0)', (c[0],))
    for r in calls(text, 'Factory.createChallengeReminder') + calls(text, 'Provider.createChallengeReminder'):
        db.execute('INSERT INTO challengeReminders VALUES (?,?,?,?,?,?)', (r[0], r[1], r[2], r[3], resname(r[4]), resname(r[5])))
    for t in calls(text, 'Factory.createChallengeTemplate') + calls(text, 'Provider.createChallengeTemplate'):
        db.execute('INSERT INTO challengeTemplates VALUES (?,?,?,?,?,?,?)',
                   (t[0], t[1], resname(t[2]), resname(t[3]), resname(t[4]), color(t[5]), t[6]))
db.execute('PRAGMA user_version = 14')
db.commit(); db.execute('VACUUM'); db.close()
print(OUT, os.path.getsize(OUT), 'bytes;', len(presets), 'presets')
