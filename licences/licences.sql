-- The licences Help > About lists: the libraries the build ships, and the program's own (TestPro,
-- shown by the About dialog's License button). The installation puts these rows of tLicence (as
-- LicenceBean.hbm.xml maps it) into the database; each licenceFile is read from the folder the
-- program starts in.
create table if not exists tLicence (id integer not null auto_increment, name varchar(255), version varchar(255),
  source varchar(255), licenceType varchar(255), licenceFile varchar(255), primary key (id));
delete from tLicence;
insert into tLicence (name, version, source, licenceType, licenceFile) values
('TestPro', '', '', 'TestPro licence', 'licences/TestPro.txt'),
('Apache Ant', '1.10.14', 'https://ant.apache.org/', 'Apache License 2.0', 'licences/apache-2.0.txt'),
('Apache Commons CLI', '1.4', 'https://commons.apache.org/proper/commons-cli/', 'Apache License 2.0', 'licences/apache-2.0.txt'),
('Apache Commons Email', '1.5', 'https://commons.apache.org/proper/commons-email/', 'Apache License 2.0', 'licences/apache-2.0.txt'),
('Apache Commons IO', '2.15.1', 'https://commons.apache.org/proper/commons-io/', 'Apache License 2.0', 'licences/apache-2.0.txt'),
('Apache Commons Lang', '2.6', 'https://commons.apache.org/proper/commons-lang/', 'Apache License 2.0', 'licences/apache-2.0.txt'),
('Apache log4j', '1.2.17', 'https://logging.apache.org/log4j/1.2/', 'Apache License 2.0', 'licences/apache-2.0.txt'),
('Apache POI', '3.17', 'https://poi.apache.org/', 'Apache License 2.0', 'licences/apache-2.0.txt'),
('AspectJ runtime', '1.9.22', 'https://www.eclipse.org/aspectj/', 'Eclipse Public License 2.0', 'licences/aspectj.txt'),
('Ehcache', '2.6.11', 'https://www.ehcache.org/', 'Apache License 2.0', 'licences/apache-2.0.txt'),
('Hibernate Core', '3.3.2.GA', 'https://hibernate.org/', 'GNU Lesser General Public License 2.1', 'licences/lgpl-2.1.txt'),
('ini4j', '0.5.4', 'http://www.ini4j.org/', 'Apache License 2.0', 'licences/apache-2.0.txt'),
('Jasypt', '1.9.3', 'http://www.jasypt.org/', 'Apache License 2.0', 'licences/apache-2.0.txt'),
('Javassist', '3.29.2-GA', 'https://www.javassist.org/', 'Mozilla Public License 1.1', 'licences/mpl-1.1.txt'),
('JDatePicker', '1.3.2', 'https://jdatepicker.org/', 'Simplified BSD License', 'licences/jdatepicker.txt'),
('MariaDB Connector/J', '2.7.12', 'https://mariadb.com/kb/en/about-mariadb-connector-j/', 'GNU Lesser General Public License 2.1', 'licences/lgpl-2.1.txt'),
('NetBeans Utilities API', 'RELEASE190', 'https://netbeans.apache.org/', 'Apache License 2.0', 'licences/apache-2.0.txt'),
('SLF4J', '1.6.6', 'https://www.slf4j.org/', 'MIT License', 'licences/slf4j.txt'),
('Spring Framework', '2.5.6.SEC03', 'https://spring.io/projects/spring-framework', 'Apache License 2.0', 'licences/apache-2.0.txt'),
('Spring Security', '2.0.8.RELEASE', 'https://spring.io/projects/spring-security', 'Apache License 2.0', 'licences/apache-2.0.txt');
